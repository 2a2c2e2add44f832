package com.lorrevel.apisflorea.photo;

/**
 * A folder holding images: its path, the image shown for it and how many images it holds.
 */
public class ImageFolder {
    private String dirPath;
    private String firstImagePath;
    private int imageCount;
    private boolean selected;

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    /** the last part of the path, e.g. "Camera" for "/sdcard/DCIM/Camera" */
    public String getFolderName() {
        return dirPath.substring(dirPath.lastIndexOf('/') + 1);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
