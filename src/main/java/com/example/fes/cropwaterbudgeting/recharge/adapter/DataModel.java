/*
 * One row's data: a name, a type, a flag and a next-activity value, set by the constructor and
 * read through getters. The fields are package-visible.
 */
package com.example.fes.cropwaterbudgeting.recharge.adapter;

public class DataModel  {

    String name;
    String type;
    String nextact;

    String flag;

    /**
     * Takes the flag before the next-activity value, the reverse of their field order.
     */
    public DataModel(String name, String type, String flag, String nxtactivity) {
        this.name=name;
        this.type=type;
        this.nextact = nxtactivity;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getnextActivity() {
        return nextact;
    }

    public String getFlag() { return flag;}
}
