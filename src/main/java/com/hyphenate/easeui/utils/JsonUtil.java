/*
 * Checks whether the text behind a Gson JsonReader is well-formed JSON by pulling every token
 * until the document ends, and returns false on syntax errors or truncated input.
 */
package com.hyphenate.easeui.utils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;

public class JsonUtil {

    // 使用Gson库中的JsonReader验证字符串是否满足Json规范因为这个方法可以从头到尾读Json
    private static boolean isJsonValid(JsonReader reader) throws IOException {

        try {
            // Each pass peeks one token and consumes it. The reader checks nesting and separators
            // as it peeks, so bad structure surfaces as an exception from peek.
            while (true) {
                JsonToken token = reader.peek();
                if (token == JsonToken.END_DOCUMENT || token == null) {
                    return true;
                }
                switch (token) {
                    case BEGIN_ARRAY:
                        reader.beginArray();
                        break;
                    case END_ARRAY:
                        reader.endArray();
                        break;
                    case BEGIN_OBJECT:
                        reader.beginObject();
                        break;
                    case END_OBJECT:
                        reader.endObject();
                        break;
                    case NAME:
                        reader.nextName();
                        break;
                    case STRING:
                    case NUMBER:
                    case BOOLEAN:
                    case NULL:
                        // Scalar values are skipped, since only their syntax matters here.
                        reader.skipValue();
                        break;
                    case END_DOCUMENT:
                        return true;
                    default:
                        throw new AssertionError(token);
                }
            }
        } catch (MalformedJsonException | EOFException ignored) {
            // A syntax error or input that stops mid-value, such as {"a":1 with no closing brace,
            // yields false. Any other IOException still reaches the caller.
            return false;
        }
    }
}
