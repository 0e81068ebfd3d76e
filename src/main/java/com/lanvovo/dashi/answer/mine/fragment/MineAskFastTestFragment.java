package com.lanvovo.dashi.answer.mine.fragment;

import android.os.Bundle;

import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;

public class MineAskFastTestFragment extends MineAskQuestionListFragment {

    @Override
    public void readArguments() {
        // This replaces any existing arguments. It must run before super.readArguments reads the
        // type, so this list shows FLASH_TEST questions.
        Bundle args = new Bundle();
        args.putSerializable("extra_ask_type", QuestionTypeEnum.FLASH_TEST);
        setArguments(args);
        super.readArguments();
    }
}
