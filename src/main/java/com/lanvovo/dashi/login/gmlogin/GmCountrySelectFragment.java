/*
 * Lists the countries in a RecyclerView through a MultiTypeAdapter and marks as selected the
 * dialing code found at the position given in the arguments. A tap hands that country's array
 * index back to the host activity as the result, then closes the activity.
 */
package com.lanvovo.dashi.login.gmlogin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.gmlogin.country.CountryAdapter;
import com.lanvovo.dashi.login.gmlogin.model.CountryModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 选择国际区号。The list comes from the same country arrays LoginClient reads for the channel, so
 * the position returned under "key_country_position" (result code 10002) indexes those arrays.
 */
public class GmCountrySelectFragment extends BaseLingJiFragment implements CountryAdapter.OnCountrySelectListener {

    public static final String KEY_COUNTRY_POSITION = "key_country_position";
    public static final int RESULT_COUNTRY = 10002;

    public static GmCountrySelectFragment newInstance(Bundle bundle) {
        GmCountrySelectFragment fragment = new GmCountrySelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_country_select_layout;
    }

    @Override
    public void onBindView(View view) {
        Resources resources = getResources();
        boolean gm = AppConfig.getInstance().isGmChannel();
        // The GM channel reads its own pair of arrays. In either pair, the numbers array needs at
        // least as many entries as the names array, because the loop indexes numbers by each
        // name's index.
        String[] names = resources.getStringArray(gm ? R.array.login_gm_country_array : R.array.login_country_array);
        int[] numbers = resources.getIntArray(gm ? R.array.login_gm_country_num_array : R.array.login_country_num_array);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Each model keeps its index i, and onCountrySelected returns that index.
            items.add(new CountryModel(names[i], numbers[i], i));
        }
        // With no arguments or no key, position 0 is used.
        int position = getArguments() != null ? getArguments().getInt(KEY_COUNTRY_POSITION, 0) : 0;
        // An out-of-range position falls back to the first code; for example, position 5 with 3
        // numbers selects numbers[0]. The numbers array must therefore not be empty.
        int selectedCode = position >= 0 && position < numbers.length ? numbers[position] : numbers[0];

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The selection is handed to the adapter as a dialing code, not as a position.
        adapter.register(CountryModel.class, new CountryAdapter(selectedCode, this));
        adapter.setItems(items);
        RecyclerView recyclerView = view.findViewById(R.id.login_country_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCountrySelected(CountryModel model) {
        Activity activity = getActivity();
        // If the fragment is already detached from its activity, the tap is dropped.
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(KEY_COUNTRY_POSITION, model.getPosition());
        // The caller reads key_country_position from this intent once it sees result code 10002.
        activity.setResult(RESULT_COUNTRY, data);
        activity.finish();
    }
}
