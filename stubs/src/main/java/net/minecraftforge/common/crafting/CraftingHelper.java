// Stand-in for Minecraft Forge 47.
package net.minecraftforge.common.crafting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

// Registries of condition and ingredient serializers, and the reading of "conditions" and typed ingredients.
public class CraftingHelper {
    private static final Map<ResourceLocation, IConditionSerializer<?>> CONDITIONS = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, IIngredientSerializer<?>> INGREDIENTS = new ConcurrentHashMap<>();

    public static <T extends ICondition> IConditionSerializer<T> register(IConditionSerializer<T> serializer) {
        // A repeated id replaces the earlier serializer here, where Forge throws
        // IllegalStateException.
        CONDITIONS.put(serializer.getID(), serializer);
        return serializer;
    }

    public static <T extends Ingredient> IIngredientSerializer<T> register(ResourceLocation key, IIngredientSerializer<T> serializer) {
        // Same here: Forge throws on a repeated ingredient key.
        INGREDIENTS.put(key, serializer);
        return serializer;
    }

    public static ICondition getCondition(JsonObject json) {
        // No type gives NullPointerException here, where Forge throws JsonSyntaxException.
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        IConditionSerializer<?> serializer = CONDITIONS.get(type);
        if (serializer == null) throw new JsonSyntaxException("Unknown condition type: " + type);
        return serializer.read(json);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ICondition> JsonObject serialize(T condition) {
        IConditionSerializer<T> serializer = (IConditionSerializer<T>) CONDITIONS.get(condition.getID());
        if (serializer == null) throw new JsonSyntaxException("Unknown condition type: " + condition.getID());
        return serializer.getJson(condition);
    }

    // True when json has no such member, or when every condition in that array holds.
    public static boolean processConditions(JsonObject json, String memberName, ICondition.IContext context) {
        // A member that isn't an array gives ClassCastException here, where Forge gives
        // JsonSyntaxException.
        return !json.has(memberName) || processConditions(json.getAsJsonArray(memberName), context);
    }

    public static boolean processConditions(JsonArray conditions, ICondition.IContext context) {
        for (JsonElement element : conditions) {
            if (!element.isJsonObject()) throw new JsonSyntaxException("Conditions must be an array of JsonObjects");
            if (!getCondition(element.getAsJsonObject()).test(context)) return false;
        }
        return true;
    }

    // An object with a "type" goes to that registered ingredient serializer; anything else is a vanilla ingredient.
    public static Ingredient getIngredient(JsonElement json, boolean allowEmpty) {
        if (json != null && json.isJsonObject() && json.getAsJsonObject().has("type")) {
            ResourceLocation type = new ResourceLocation(json.getAsJsonObject().get("type").getAsString());
            IIngredientSerializer<?> serializer = INGREDIENTS.get(type);
            if (serializer == null) throw new JsonSyntaxException("Unknown ingredient type: " + type);
            return serializer.parse(json.getAsJsonObject());
        }
        return Ingredient.m_288218_(json, allowEmpty);
    }
}
