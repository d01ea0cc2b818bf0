package com.example.fes.cropwaterbudgeting.recharge.adapter;

/**
 * The boolean returned here is ignored by CustomAdapter.
 */
public interface OnItemClick {

    /**
     * Callback method to send response on radio button selection
     *
     * @param name   name of the selected button
     * @param type   type of the selected item
     * @param flag   flag
     * @param nxtact next activity
     * @param pos   position of the selected item
     */
    boolean onClick(String name, String type, String flag, String nxtact,String pos);
}
