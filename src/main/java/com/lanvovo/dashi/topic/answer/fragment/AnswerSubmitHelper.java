/*
 * Reacts to upload-state changes from the answer editor. While an upload runs it only shows a
 * waiting tip. Once uploading stops, it reads the editor's HTML and either updates or submits the
 * answer through the fragment's presenter. It reaches directly into the owning
 * AnswerEditFragment's editorView, editMode, presenter, answerId and questionId, so those fields
 * must be set before any state change arrives.
 */
package com.lanvovo.dashi.topic.answer.fragment;

import android.text.TextUtils;

import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.webeditor.UploadStateCallback;
import com.talvavan.richeditor.RichEditor;

class AnswerSubmitHelper extends UploadStateCallback {
    final AnswerEditFragment editFragment;

    AnswerSubmitHelper(AnswerEditFragment fragment) {
        editFragment = fragment;
    }

    @Override
    protected void onUploadStateChanged(boolean uploading) {
        if (uploading) {
            ToastUtils.show(editFragment.getActivity(), editFragment.getString(R.string.topic_comment_edit_is_uploading_tip));
        } else {
            editFragment.editorView.getEditor().getHtml(new RichEditor.ContentCallback() {
                @Override
                public void onContent(String content) {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show(editFragment.getActivity(), editFragment.getString(R.string.topic_comment_edit_commit_empty_tip));
                    } else {
                        // In edit mode the existing answer is updated by answerId. Otherwise a new
                        // answer is posted under questionId, together with the image URLs the
                        // editor reports.
                        if (editFragment.editMode) {
                            editFragment.presenter.updateAnswer("AnswerEditFragment", editFragment.answerId, content);
                        } else {
                            editFragment.editorView.getEditor().getImages(0, (urls) -> {
                                editFragment.presenter.submit("AnswerEditFragment", editFragment.questionId, content, urls);
                            });
                        }
                    }

                }
            });
        }

    }
}
