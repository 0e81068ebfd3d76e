package com.lanvovo.dashi.answer.mine.fragment;

import android.os.Bundle;

import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;

public class MineAskQuestionFragment extends MineAskQuestionListFragment {

    @Override
    public void readArguments() {
        // This replaces any existing arguments. It must run before super.readArguments reads the
        // type, so this list shows NORMAL questions.
        Bundle args = new Bundle();
        args.putSerializable("extra_ask_type", QuestionTypeEnum.NORMAL);
        setArguments(args);
        super.readArguments();
    }
}
