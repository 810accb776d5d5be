// Stand-in for Minecraft Forge 47.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
    // The "conditions" array of a modifier's JSON; the stand-in reads only an empty or absent one.
    public static final Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = LootModifier::conditions;

    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditions) { this.conditions = conditions; }

    protected static <T extends LootModifier> Products.P1<RecordCodecBuilder.Mu<T>, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
        return instance.group(LOOT_CONDITIONS_CODEC.fieldOf("conditions").forGetter(modifier -> modifier.conditions));
    }

    private static LootItemCondition[] conditions(JsonElement json) {
        if (json == null || json.isJsonArray() && json.getAsJsonArray().isEmpty()) return new LootItemCondition[0];
        throw new JsonSyntaxException("The stand-in reads no loot conditions: " + json);
    }

    // Runs doApply when every condition holds for the context.
    @Override
    public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        for (LootItemCondition condition : conditions) if (!condition.test(context)) return generatedLoot;
        return doApply(generatedLoot, context);
    }

    protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
