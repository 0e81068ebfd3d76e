package com.lanvovo.dashi.answer.quesdetail;

/**
 * What the rows of the question detail report to the page. The rows written against
 * AudioPlayerListener reach the same handlers: a played or changed voice url plays it, progress
 * updates the row, the public setting is a public change; the new-user banner's tap (onPlayStart)
 * runs the banner's own action and asks nothing of the page.
 */
public interface QuestionItemListener extends AudioPlayerListener {

    void onBannerShow();

    void onBannerClick();

    void onPublicChange(String identifier, boolean publicStatus);

    void onEmptyAction();

    void onTarotShow();

    void onProgressUpdate(String audioUrl, int progress);

    void onVoicePlay(String audioUrl);

    void onRefreshRequest();

    /** 再次咨询 from the question's more menu. */
    default void onConsultAgain() {
        onTarotShow();
    }

    /** 删除 from the question's more menu. */
    default void onDeleteQuestion() {
        onBannerClick();
    }

    @Override
    default void onPlayUrlChanged(String url) {
        onVoicePlay(url);
    }

    @Override
    default void onPlayStop() {
    }

    @Override
    default void onPlayResume() {
    }

    @Override
    default void onPlayStart() {
    }

    @Override
    default void onPlayPause() {
    }

    @Override
    default void onPlayComplete() {
        onEmptyAction();
    }

    @Override
    default void onProgressChanged(String url, int progress) {
        onProgressUpdate(url, progress);
    }

    @Override
    default void onLoadingChanged(String url, boolean isLoading) {
        // the question row sends its id and public flag here from the public setting
        onPublicChange(url, isLoading);
    }
}
