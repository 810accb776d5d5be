package selvavo.tetraextras;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.LoggerFactory;

import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.data.MaterialData;

/**
 * Renders a relic recolored to its core module's material: each texel's luminance is mapped
 * through a 6-anchor palette (black, four brightness samples of the material's item sprite,
 * white), and the recolored textures are generated and cached per source texture and material.
 */
@Mod.EventBusSubscriber(modid = "tetraex", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class RelicVisuals {
    /**
     * palette is the same array stored in PALETTES, so it must not be modified.
     */
    public record State(String material, int[] palette, MultiBufferSource buffers) {}

    /** Render-time recolor context for the current thread. */
    public static final ThreadLocal<State> CURRENT = new ThreadLocal<>();

    /** core material key -> 6-color palette. */
    private static final Map<String, int[]> PALETTES = new HashMap<>();

    /** source texture and material -> generated texture; capped, least recently used entries
     *  are evicted first. */
    private static final int TEXTURE_CAP = 256;
    /**
     * Access order (true) moves an entry to the end on get, so the iterator's first entry is the
     * least recently used one.
     */
    private static final LinkedHashMap<String, ResourceLocation> TEXTURES =
            new LinkedHashMap<>(32, 0.75f, true);

    public static long renderedItems;

    public static int textureCount() {
        return TEXTURES.size();
    }

    @SubscribeEvent
    public static void reload(RegisterClientReloadListenersEvent event) {
        // Resource packs may change source textures; generated ones rebuild on demand.
        event.registerReloadListener((ResourceManagerReloadListener) manager -> clear());
    }

    /**
     * Only textures in the "tetraex" namespace are released. Entries cached after an IO error
     * point at the source texture, which this class does not own.
     */
    public static void clear() {
        for (ResourceLocation id : TEXTURES.values()) {
            if (id.m_135827_().equals("tetraex")) {
                Minecraft.m_91087_().m_91097_().m_118513_(id);
            }
        }
        TEXTURES.clear();
        PALETTES.clear();
    }

    /** A view of the relic as the untransformed item (model, name, tooltip). */
    public static ItemStack nativeView(ItemStack stack) {
        String id = CataclysmAbilities.visualRelic(stack);
        // An empty id means the stack has no relic view.
        if (id.isEmpty()) {
            return ItemStack.f_41583_;
        }
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("cataclysm", id));
        if (item == null || item == Items.f_41852_) {
            return ItemStack.f_41583_; // unknown relic item: no view
        }
        ItemStack view = new ItemStack(item, stack.m_41613_());
        if (stack.m_41782_()) {
            view.m_41751_(stack.m_41783_().m_6426_());
        }
        return view;
    }

    /** Captures the recolor context for the relic's core material. */
    public static State state(ItemStack stack, MultiBufferSource buffers) {
        String id = CataclysmAbilities.visualRelic(stack);
        // The stack must be an IModularItem with a module in the core slot; otherwise this throws.
        ItemModule module = ((IModularItem) stack.m_41720_()).getModuleFromSlot(stack, CataclysmAbilities.coreSlot(id));
        String variant = module.getVariantData(stack).key;
        // This is the text after the last '/', e.g. "a/b" gives "b". A key without '/' is used
        // whole (-1 + 1 = 0).
        String material = variant.substring(variant.lastIndexOf('/') + 1);
        return new State(material, PALETTES.computeIfAbsent(material, RelicVisuals::palette), buffers);
    }

    /** 6 color anchors (dark → light) from the material sprite's opaque pixels. */
    private static int[] palette(String key) {
        MaterialData material = DataManager.instance.materialData.getData().values().stream()
                .filter(m -> key.equals(m.key)).findFirst().orElse(null);
        ArrayList<Integer> pixels = new ArrayList<>();
        if (material != null && material.material != null) {
            ItemStack[] stacks = material.material.getApplicableItemStacks();
            if (stacks.length > 0) {
                TextureAtlasSprite sprite = Minecraft.m_91087_().m_91291_()
                        .m_174264_(stacks[0], null, null, 0).m_6160_();
                // A missingno sprite gives no pixels, so the tint fallback is used.
                if (!sprite.m_245424_().m_246162_().m_135815_().equals("missingno")) {
                    for (int y = 0; y < sprite.m_245424_().m_245330_(); y++) {
                        for (int x = 0; x < sprite.m_245424_().m_246492_(); x++) {
                            int c = sprite.getPixelRGBA(0, x, y); // ABGR
                            // Only texels with alpha above 127 count toward the palette.
                            if (c >>> 24 > 127) {
                                pixels.add((c & 0xFF) << 16 | (c & 0xFF00) | ((c >>> 16) & 0xFF)); // RGB
                            }
                        }
                    }
                }
            }
        }
        if (pixels.isEmpty()) {
            // No usable sprite: fall back to the material's glyph tint as a flat palette.
            int rgb = material != null && material.tints != null
                    ? material.tints.glyph : 0xB9B9B9; // neutral gray
            pixels.add(rgb);
        }
        // The four middle anchors are taken at fixed fractions of the list sorted by luminance.
        // For example, 100 pixels give indices 12, 33, 66 and 90. With one pixel all four are the
        // same color, giving a flat palette.
        pixels.sort(Comparator.comparingDouble(RelicVisuals::luminance));
        return new int[] {
                0x080808,
                pixels.get(pixels.size() / 8),
                pixels.get(pixels.size() / 3),
                pixels.get(pixels.size() * 2 / 3),
                pixels.get(pixels.size() * 9 / 10),
                0xFFFFFF
        };
    }

    private static double luminance(int rgb) {
        // Rec. 709 luma weights, scaled to 0..1.
        return (((rgb >>> 16) & 0xFF) * 0.2126 + ((rgb >>> 8) & 0xFF) * 0.7152
                + (rgb & 0xFF) * 0.0722) / 255;
    }

    /** Maps a source pixel's luminance through the interpolated palette (updated ABGR out). */
    public static int recolor(int abgr, int[] palette) {
        int rgb = (abgr & 0xFF) << 16 | (abgr & 0xFF00) | ((abgr >>> 16) & 0xFF);
        // t ranges over 0..5 for six anchors. For example, luminance 0.5 gives t = 2.5, i0 = 2, f
        // = 0.5, which is halfway between anchors 2 and 3.
        double t = luminance(rgb) * (palette.length - 1);
        // The clamp keeps i0 + 1 in range: luminance 1.0 gives t = 5, i0 = 4, f = 1, which is
        // exactly the last anchor.
        int i0 = Math.min(palette.length - 2, (int) t);
        double f = t - i0;
        int a = palette[i0], b = palette[i0 + 1];
        int r = (int) (((a >>> 16) & 0xFF) * (1 - f) + ((b >>> 16) & 0xFF) * f);
        int g = (int) (((a >>> 8) & 0xFF) * (1 - f) + ((b >>> 8) & 0xFF) * f);
        int blue = (int) ((a & 0xFF) * (1 - f) + (b & 0xFF) * f);
        // Alpha is kept from the source.
        return (abgr & 0xFF000000) | blue << 16 | g << 8 | r;
    }

    /** The per-material recolored texture for a source texture (falls back to the source
     *  outside a relic render or on an IO error). */
    public static ResourceLocation texture(ResourceLocation source) {
        State state = CURRENT.get();
        if (state == null) {
            return source;
        }
        // The same source texture gets one generated texture per material.
        String key = source + "|" + state.material();
        ResourceLocation cached = TEXTURES.get(key);
        if (cached != null) {
            return cached;
        }
        // The stream and the original image are closed here. The recolored image is handed to the
        // DynamicTexture.
        try (var in = Minecraft.m_91087_().m_91098_().m_215595_(source);
                NativeImage original = NativeImage.m_85058_(in)) {
            NativeImage recolored = new NativeImage(original.m_84982_(), original.m_85084_(), false);
            for (int y = 0; y < recolored.m_85084_(); y++) {
                for (int x = 0; x < recolored.m_84982_(); x++) {
                    recolored.m_84988_(x, y, recolor(original.m_84985_(x, y), state.palette()));
                }
            }
            // A UUID of the key keeps the path valid and short.
            ResourceLocation id = new ResourceLocation("tetraex",
                    "relic/" + UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)));
            Minecraft.m_91087_().m_91097_().m_118495_(id, new DynamicTexture(recolored));
            TEXTURES.put(key, id);
            // At most one entry is evicted per insert, which keeps the size at TEXTURE_CAP.
            if (TEXTURES.size() > TEXTURE_CAP) {
                Iterator<Map.Entry<String, ResourceLocation>> oldest =
                        TEXTURES.entrySet().iterator();
                ResourceLocation eldest = oldest.next().getValue();
                oldest.remove();
                if (eldest.m_135827_().equals("tetraex")) {
                    Minecraft.m_91087_().m_91097_().m_118513_(eldest);
                }
            }
            return id;
        } catch (IOException e) {
            // The source stays cached until evicted or cleared, so a failing texture is not
            // retried.
            TEXTURES.put(key, source); // don't retry every frame
            LoggerFactory.getLogger(RelicVisuals.class)
                    .warn("Could not recolor relic texture {}", source, e);
            return source;
        }
    }

    /** Draws every quad of an item model with its sprite replaced by the recolored source
     *  texture, into the captured buffer source. Foil is honored. */
    public static void flat(BakedModel model, ItemStack stack, int light, int overlay, PoseStack pose) {
        // This assumes CURRENT is set; state is dereferenced without a null check.
        State state = CURRENT.get();
        RandomSource random = RandomSource.m_216335_(42L);
        for (int side = 0; side < 7; side++) {
            // The seed is reset for each face so the model sees the same random sequence every
            // pass.
            random.m_188584_(42L);
            // Side 6 stands for the null-direction quads after the six faces.
            for (BakedQuad quad : model.m_213637_(null, side == 6 ? null : Direction.values()[side], random)) {
                TextureAtlasSprite sprite = quad.m_173410_();
                // remap atlas UVs back to sprite-local 0..1
                ResourceLocation atlasSpriteId = sprite.m_245424_().m_246162_();
                ResourceLocation textureFile = new ResourceLocation(atlasSpriteId.m_135827_(),
                        "textures/" + atlasSpriteId.m_135815_() + ".png");
                // The copy leaves the model's baked vertex data unchanged.
                int[] vertices = quad.m_111303_().clone();
                int stride = vertices.length / 4;
                for (int v = 0; v < 4; v++) {
                    int i = v * stride;
                    float u = Float.intBitsToFloat(vertices[i + 4]);
                    float vv = Float.intBitsToFloat(vertices[i + 5]);
                    // Atlas UVs are rescaled to 0..1 within the sprite. For example, with the
                    // sprite spanning 0.25..0.5, u = 0.375 becomes 0.5.
                    vertices[i + 4] = Float.floatToRawIntBits(
                            (u - sprite.m_118409_()) / (sprite.m_118410_() - sprite.m_118409_()));
                    vertices[i + 5] = Float.floatToRawIntBits(
                            (vv - sprite.m_118411_()) / (sprite.m_118412_() - sprite.m_118411_()));
                }
                BakedQuad mapped = new BakedQuad(vertices, quad.m_111305_(),
                        quad.m_111306_(), sprite, quad.m_111307_());
                // Each quad uses its whole recolored texture file instead of the atlas, so the
                // render type is chosen per texture.
                var consumer = ItemRenderer.m_115222_(state.buffers(),
                        RenderType.m_110458_(texture(textureFile)), true, stack.m_41790_());
                consumer.m_85987_(pose.m_85850_(), mapped, 1f, 1f, 1f, light, overlay);
            }
        }
    }
}
