/*
 * Converts between Integer arrays and JSON array text, using a Moshi adapter for List<Integer>
 * that is built once per instance. In both directions any exception is logged and then replaced by
 * an empty result, so callers never see a parse or encode failure.
 */
package app.torrent;

import android.util.Log;

import app.toast.MoshiHolder;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class IntArrayCodec {
    public final JsonAdapter<List<Integer>> adapter;

    public IntArrayCodec() {
        this.adapter = MoshiHolder.getMoshi().adapter(Types.newParameterizedType(List.class, Integer.class));
    }

    public final Integer[] parseIntArray(String json) {
        Integer[] numArr;
        Intrinsics.checkNotNullParameter(json, "json");
        try {
            List<Integer> list = this.adapter.fromJson(json);
            // A JSON null literal makes fromJson return null; this check then throws, and the
            // catch turns that into an empty array.
            Intrinsics.checkNotNull(list);
            numArr = list.toArray(new Integer[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Lang", "default " + e.getMessage());
            numArr = null;
        }
        return numArr == null ? new Integer[0] : numArr;
    }

    public final String encodeIntArray(Integer[] array) {
        String json;
        Intrinsics.checkNotNullParameter(array, "array");
        try {
            json = this.adapter.toJson(ArraysKt.asList(array));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Lang", "default " + e.getMessage());
            json = null;
        }
        // A failure gives an empty string rather than "[]", so passing it back into parseIntArray
        // takes the error path and yields an empty array.
        return json == null ? "" : json;
    }
}
