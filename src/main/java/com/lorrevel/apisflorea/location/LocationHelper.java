package com.lorrevel.apisflorea.location;

import android.content.Context;

/**
 * The job screens' name for LocationService.
 */
public class LocationHelper extends LocationService {
    public LocationHelper(Context context) {
        super(context);
    }
}
