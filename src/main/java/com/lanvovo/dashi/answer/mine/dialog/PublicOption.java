/*
 * Mutable row model for the question visibility chooser. Each option carries a view id used as its
 * identity, a display title and description, whether picking it makes the question public, and
 * whether it is currently highlighted. The dialog flips selected in place as the user taps.
 */
package com.lanvovo.dashi.answer.mine.dialog;

public class PublicOption {
    private int id;
    private String title;
    private String desc;
    private boolean isPublic;
    private boolean selected;

    /**
     * The id is what QuestionPublicOptionsDialog.setSelectedId compares against, so ids must be
     * distinct across options.
     */
    public PublicOption(int id, String title, String desc, boolean isPublic, boolean selected) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.isPublic = isPublic;
        this.selected = selected;
    }

    public boolean getIsPublic() {
        return isPublic;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }
}
