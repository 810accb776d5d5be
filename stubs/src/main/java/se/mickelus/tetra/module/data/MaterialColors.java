// Stand-in for Tetra.
package se.mickelus.tetra.module.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

// Colours of a material: the glyph tint and the texture tint, as 0xRRGGBB.
public class MaterialColors {
    public int glyph = 0xffffff;
    public int texture = 0xffffff;

    // A colour is a hex string ("b9b9b9") or a number.
    public static int parseColor(JsonElement json) {
        return json.getAsJsonPrimitive().isNumber() ? json.getAsInt() : (int) Long.parseLong(json.getAsString(), 16);
    }

    public static MaterialColors parse(JsonObject json) {
        MaterialColors colors = new MaterialColors();
        if (json != null && json.has("glyph")) colors.glyph = parseColor(json.get("glyph"));
        if (json != null && json.has("texture")) colors.texture = parseColor(json.get("texture"));
        return colors;
    }
}
