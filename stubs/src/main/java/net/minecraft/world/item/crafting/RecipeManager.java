// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.registries.ForgeRegistries;

// Recipes from every data/<ns>/recipes/**/*.json on the classpath, read on first use; "conditions"
// are tested and "type" names the serializer in ForgeRegistries.RECIPE_SERIALIZERS.
public class RecipeManager {
    private Map<ResourceLocation, Recipe<?>> recipes;

    private Map<ResourceLocation, Recipe<?>> recipes() {
        if (recipes == null) recipes = load();
        return recipes;
    }
    public Collection<Recipe<?>> m_44051_() { return Collections.unmodifiableCollection(recipes().values()); }
    public void m_44024_(Iterable<Recipe<?>> replacement) {
        recipes = new LinkedHashMap<>();
        replacement.forEach(r -> recipes.put(r.m_6423_(), r));
    }
    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { return Optional.ofNullable(recipes().get(id)); }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> r : recipes().values()) if (r.m_6671_() == type && ((T) r).m_5818_(container, level)) return Optional.of((T) r);
        return Optional.empty();
    }
    // what stays in the grid after crafting: the recipe's remainders, or the inputs when nothing matches
    public <C extends Container, T extends Recipe<C>> NonNullList<ItemStack> m_44069_(RecipeType<T> type, C container, Level level) {
        Optional<T> recipe = m_44015_(type, container, level);
        if (recipe.isPresent()) return recipe.get().m_7457_(container);
        NonNullList<ItemStack> left = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < left.size(); i++) left.set(i, container.m_8020_(i));
        return left;
    }

    private static Map<ResourceLocation, Recipe<?>> load() {
        Objects.requireNonNull(RecipeSerializer.f_44076_); // the vanilla serializers register themselves
        Map<ResourceLocation, Recipe<?>> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                if ("jar".equals(uri.getScheme())) try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException ignored) {}
                Path root = "jar".equals(uri.getScheme()) ? FileSystems.getFileSystem(uri).getPath("data") : Path.of(uri);
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                        String[] parts = root.relativize(file).toString().replace('\\', '/').split("/", 3);
                        if (parts.length < 3 || !parts[1].equals("recipes")) continue;
                        // The game logs and skips a recipe file that fails to parse; here a bad
                        // file, or one without "type", fails the whole first load.
                        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                        if (!CraftingHelper.processConditions(json, "conditions", ICondition.IContext.EMPTY)) continue;
                        ResourceLocation id = new ResourceLocation(parts[0], parts[2].substring(0, parts[2].length() - 5));
                        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                        if (serializer != null) found.put(id, serializer.m_6729_(id, json)); // the game skips unknown types too
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
