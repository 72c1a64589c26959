/*
 * A Gson deserializer for AnswerInfo. The element's raw JSON text is passed with the key from
 * Constants.getCachedKey() to KeyedStringCodec.decode. A non-empty result is parsed as AnswerInfo
 * by a new Gson instance. Empty or null decoded text yields null.
 */
package com.brireno.drfun.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.brireno.drfun.data.AnswerInfo;
import com.brireno.util.Constants;
import com.brireno.util.KeyedStringCodec;

import java.lang.reflect.Type;

public class AnswerParseAdapter implements JsonDeserializer<AnswerInfo> {

    @Override
    public AnswerInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        String str = KeyedStringCodec.decode(Constants.getCachedKey(), json.toString());
        if (!TextUtils.isEmpty(str)) {
            Gson gson = new Gson();
            return gson.fromJson(str, AnswerInfo.class);
        }

        return null;
    }
}
