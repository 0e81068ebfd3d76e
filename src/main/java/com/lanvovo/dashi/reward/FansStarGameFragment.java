package com.lanvovo.dashi.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The fans star (rotary) game of a live room, opened for the room's lid and the host's uid. The
 * code holds no game endpoint, so the dialog shows the game's tip and closes on its button.
 */
public class FansStarGameFragment extends DialogFragment {

    private static final String EXTRA_LID = "extra_live_charge_lid";
    private static final String EXTRA_T_UID = "extra_live_charge_t_uid";

    public static FansStarGameFragment newInstance(String lid, String tUid) {
        FansStarGameFragment fragment = new FansStarGameFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_LID, lid);
        args.putString(EXTRA_T_UID, tUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reward_fans_star_game, container, false);
        view.findViewById(R.id.reward_star_game_close).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
