/* Stand-in for the AMap (高德) search SDK's com.amap.api.services.poisearch.PoiSearch, not served by
   any registry (the SDK asks its maker's servers). It searches a small in-memory list of places
   that is given to it with setPlaces(..) (empty until then): keyword in the name or address, city
   code or area code, the search circle, nearest first when asked, one page of the results. The
   answer comes on the main thread with code 1000, as the SDK answers a search that went through. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    /** The code a search that went through is answered with. */
    public static final int CODE_SUCCESS = 1000;

    private static final List<PoiItem> PLACES = new ArrayList<>();

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint centre;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint centre, int radiusInMeters, boolean isDistanceSort) {
            this.centre = centre;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    /** Gives the places every search looks in (replacing earlier ones). */
    public static void setPlaces(List<PoiItem> places) {
        synchronized (PLACES) {
            PLACES.clear();
            if (places != null) {
                PLACES.addAll(places);
            }
        }
    }

    /** The places the searches look in. */
    public static List<PoiItem> getPlaces() {
        synchronized (PLACES) {
            return new ArrayList<>(PLACES);
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search(), new ArrayList<SuggestionCity>());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : getPlaces()) {
            if (matches(place)) {
                found.add(place);
            }
        }
        if (bound != null && bound.distanceSort && bound.centre != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Double.compare(a.getLatLonPoint().distanceTo(bound.centre), b.getLatLonPoint().distanceTo(bound.centre));
                }
            });
        }
        int from = Math.max(0, query.pageNum) * Math.max(1, query.pageSize);
        int to = Math.min(found.size(), from + Math.max(1, query.pageSize));
        return from >= to ? new ArrayList<PoiItem>() : new ArrayList<>(found.subList(from, to));
    }

    private boolean matches(PoiItem place) {
        String keyword = query.keyword;
        if (keyword != null && !keyword.isEmpty()
                && !contains(place.getTitle(), keyword) && !contains(place.getSnippet(), keyword)) {
            return false;
        }
        String city = query.city;
        if (city != null && !city.isEmpty() && !city.equals(place.getCityCode()) && !city.equals(place.getAdCode())) {
            return false;
        }
        return bound == null || bound.centre == null || place.getLatLonPoint() == null
                || place.getLatLonPoint().distanceTo(bound.centre) <= bound.radiusInMeters;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }
}
