package com.example.fes.cropwaterbudgeting.recharge.data;

/**
 * One photo of a form: its file path and its description.
 */
public class MyImage {

    private String path;
    private String description;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
