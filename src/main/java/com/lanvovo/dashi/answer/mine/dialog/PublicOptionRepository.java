/*
 * Builds the fixed pair of visibility choices for a question, public then private, from string
 * resources. It hands them out as an Observable that emits one list and completes.
 */
package com.lanvovo.dashi.answer.mine.dialog;

import android.content.res.Resources;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class PublicOptionRepository {
    public Observable<List<PublicOption>> getPublicOptions() {
        // Resources are fetched when getPublicOptions is called, not on subscribe, so
        // AppContextHolder must already hold a context at that point.
        Resources resources = AppContextHolder.getInstance().getContext().getResources();

        return Observable.create(new ObservableOnSubscribe<List<PublicOption>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PublicOption>> emitter) throws Exception {
                ArrayList<PublicOption> options = new ArrayList<>();
                // The public option comes first and is marked selected, which matches the dialog's
                // default selectedIndex of 0.
                options.add(new PublicOption(R.id.answer_ask_question_public_option_public, resources.getString(R.string.answer_ask_question_public_option), resources.getString(R.string.answer_ask_question_public_desc), true, true));
                options.add(new PublicOption(R.id.answer_ask_question_public_option_private, resources.getString(R.string.answer_ask_question_private_option), resources.getString(R.string.answer_ask_question_private_desc), false, false));
                // A single list is emitted, then completion; nothing async happens inside the
                // source itself.
                emitter.onNext(options);
                emitter.onComplete();
            }
        });
    }
}
