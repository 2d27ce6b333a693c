/*
 * Builds a User from a JSON object with a separate plain Gson, which avoids calling this
 * deserializer again, and then has the user parse its own extend data. A non-object element, a
 * Gson error or a failure in parseExtendData all fall through to the catch.
 */
package app.network;

import com.rentalia.app.data.User;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UserDeserializer implements JsonDeserializer<User> {


    private final Gson gson = new Gson();

    @Override
    public User deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        User user;
        try {
            JsonObject jsonObject = json.getAsJsonObject();
            user = gson.fromJson(jsonObject,User.class);
            user.parseExtendData(user.getExtend());
        } catch (Exception e) {
            // Any parse failure yields an empty user instead of an error
            e.printStackTrace();
            user = new User();
        }
        return user;
    }
}
