/*
 * Defines the base for status rows and the builder that carries their display choices. Each
 * subclass gets its Mapper through attach and reads the context and model from it inside build.
 * build returns a Builder filled by chained setters and finished with Builder.build. Callers then
 * read the text and one Android visibility value per part from that same Builder.
 */
package com.lanvovo.dashi.answer.mine.item.status.view;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class StatusItem {

    /**
     * Set by attach and null until the owning Mapper binds; every subclass build relies on it for
     * context and model.
     */
    protected Mapper mapper;

    public StatusItem attach(Mapper mapper) {
        this.mapper = mapper;
        return this;
    }

    @NonNull
    public abstract Builder build();

    /**
     * Every flag starts false, so any part a subclass does not set resolves to View.GONE. The text
     * stays null unless setText is called.
     */
    public static class Builder {
        private Data data = new Data();
        private CharSequence text;
        private boolean iconVisible;
        private boolean titleVisible;
        private boolean contentVisible;
        private boolean buttonVisible;
        private boolean timeVisible;
        private boolean dividerVisible;
        private boolean badgeVisible;
        private boolean arrowVisible;

        /**
         * Each visibility getter maps its flag through toVisibility, giving View.VISIBLE or
         * View.GONE and never INVISIBLE, so hidden parts take no layout space.
         */
        public int getIconVisibility() {
            return toVisibility(iconVisible);
        }


        public int getTitleVisibility() {
            return toVisibility(titleVisible);
        }

        public Builder setIconVisible(boolean iconVisible) {
            this.iconVisible = iconVisible;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setContentVisible(boolean contentVisible) {
            this.contentVisible = contentVisible;
            return this;
        }

        public Builder setButtonVisible(boolean buttonVisible) {
            this.buttonVisible = buttonVisible;
            return this;
        }

        public Builder setTimeVisible(boolean timeVisible) {
            this.timeVisible = timeVisible;
            return this;
        }

        public Builder setDividerVisible(boolean dividerVisible) {
            this.dividerVisible = dividerVisible;
            return this;
        }

        public Builder setBadgeVisible(boolean badgeVisible) {
            this.badgeVisible = badgeVisible;
            return this;
        }

        public Builder setArrowVisible(boolean arrowVisible) {
            this.arrowVisible = arrowVisible;
            return this;
        }

        public int getContentVisibility() {
            return toVisibility(contentVisible);
        }

        public int getButtonVisibility() {
            return toVisibility(buttonVisible);
        }

        public int getTimeVisibility() {
            return toVisibility(timeVisible);
        }


        public int getDividerVisibility() {
            return toVisibility(dividerVisible);
        }

        public int getBadgeVisibility() {
            return toVisibility(badgeVisible);
        }

        public int getArrowVisibility() {
            return toVisibility(arrowVisible);
        }

        public CharSequence getText() {
            return text;

        }

        /**
         * Accepts any CharSequence, so spanned text such as the evaluate countdown keeps its color
         * spans.
         */
        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        // Copies the current state into the snapshot; the time flag is not part of it.
        public Builder build() {
            // build returns this same Builder, so the getters still read the live fields and not
            // the copy in data.
            data.text = text;
            data.iconVisible = iconVisible;
            data.titleVisible = titleVisible;
            data.contentVisible = contentVisible;
            data.buttonVisible = buttonVisible;
            data.dividerVisible = dividerVisible;
            data.badgeVisible = badgeVisible;
            data.arrowVisible = arrowVisible;
            return this;
        }

        private int toVisibility(boolean iconVisible) {
            return iconVisible ? View.VISIBLE : View.GONE;
        }

        /**
         * Holds the snapshot written by build. As a non-static inner class, each instance is tied
         * to its Builder.
         */
        private class Data {

            CharSequence text;
            boolean iconVisible;
            boolean titleVisible;
            boolean contentVisible;
            boolean buttonVisible;
            boolean dividerVisible;
            boolean arrowVisible;
            boolean badgeVisible;
        }
    }
}
