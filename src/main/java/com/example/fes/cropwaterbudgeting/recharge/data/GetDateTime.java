package com.example.fes.cropwaterbudgeting.recharge.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The creation date of a saved form.
 */
public class GetDateTime {

    public String datetime_datecreated() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
