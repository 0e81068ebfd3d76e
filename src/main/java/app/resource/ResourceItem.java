/*
 * Mutable holder for one resource entry: a name, title, description, backing file, pixel size,
 * numeric type and enabled flag, read and written through plain getters and setters.
 */
package app.resource;

import android.graphics.Bitmap;

import java.io.File;

public class ResourceItem {
    private String name;
    private String title;
    private String description;
    private File file;
    private int width;
    private int height;
    private int type;
    /**
     * Items start enabled unless a caller passes false to the full constructor or calls
     * setEnabled.
     */
    private boolean enabled = true;

    /**
     * Only the name is set; title, description and file stay null, and width, height and type stay
     * 0.
     */
    public ResourceItem(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getType() {
        return this.type;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public File getFile() {
        return this.file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Stores url in the description field, so getDescription returns it. Name and file are left
     * null and must be set afterwards with setName and setFile when needed.
     */
    public ResourceItem(int width, int height, String url, String title, int type, boolean enabled, Bitmap icon) {
        this.width = width;
        this.height = height;
        this.description = url;
        this.title = title;
        this.type = type;
        this.enabled = enabled;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
