/*
 * Eager singleton that searches, in a fixed order, several place lists held by
 * GloalApplicationInforManager for a matching code.
 */
package com.jalsalia.vswlx.base.manager;

import com.jalsalia.vswlx.view.home.entity.PlaceName;

import java.util.Arrays;
import java.util.List;

/**
 * Finds a place by its code in the place lists GloalApplicationInforManager has loaded.
 */
public class PlaceNameManager {

    private static final PlaceNameManager sInstance = new PlaceNameManager();

    public static PlaceNameManager getInstance() {
        return sInstance;
    }

    /**
     * Looks through all places, then the destination, departure and hot lists; null when none
     * has the code.
     */
    public PlaceName getPlaceByCode(String code) {
        GloalApplicationInforManager manager = GloalApplicationInforManager.getInstance();
        // Order matters: when a code appears in several lists, the entry from the earliest list is
        // returned.
        for (List<PlaceName> list : Arrays.asList(manager.getAllPlaceList(),
                manager.getAllToCityListFilterPlaceData(), manager.getAllFromCityListFilterPlaceData(),
                manager.getHotDestionCIty())) {
            // A list that is null is skipped.
            if (list != null) {
                for (PlaceName place : list) {
                    // The match is exact; a null code argument never matches, and places without a
                    // code are passed over.
                    if (place.code != null && place.code.equals(code)) {
                        return place;
                    }
                }
            }
        }
        return null;
    }
}
