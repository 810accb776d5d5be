/*
 * Maps an ingredient colour to a texture name and a fallback colour, using a JSON table read once
 * at class initialisation. A read failure becomes an IllegalStateException and fails that
 * initialisation.
 */
package selvavo.tetraextras;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class IngredientTextures {
    private static final JsonObject ROUTES = load();

    private static JsonObject load() {
        try (InputStream in = IngredientTextures.class.getResourceAsStream(
                "/assets/tetraex/ingredient_textures.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject entry(int color) {
        // Alpha bits are masked off and the key is six uppercase hex digits, so 0xFF12AB34 looks
        // up "12AB34". A colour with no key gives null here, which name turns into null and
        // fallback into -1.
        return ROUTES.getAsJsonObject(String.format("%06X", color & 0xFFFFFF));
    }

    public static String name(int color) {
        JsonObject e = entry(color);
        return e == null ? null : e.get("name").getAsString();
    }

    public static int fallback(int color) {
        JsonObject e = entry(color);
        return e == null ? -1 : e.get("fallback").getAsInt();
    }
}
