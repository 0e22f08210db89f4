/*
 * An unchecked subtype of Android's SQLException that can take an optional message.
 */
package com.ixtazo.twipe_sdk.modules.greenrobot.dao;

import android.database.SQLException;

public class DaoException extends SQLException {

    public DaoException() {
    }

    public DaoException(String message) {
        super(message);
    }
}
