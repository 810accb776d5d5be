/*
 * Swaps Tetra's texture model data over to per-material textures. A helper turns the stored tint
 * into a material name and returns a texture id only when its PNG is present. The getLocation and
 * getTint hooks both call that helper. A found texture replaces the location and forces a white
 * tint, and a missing one leaves the location alone while marker tints get a plain colour.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.mutil.gui.SimpleColor;
import se.mickelus.tetra.module.model.AbstractTextureModelData;

import selvavo.tetraextras.IngredientTextures;

/**
 * Points parts carrying a material marker tint at a dedicated texture under
 * textures/item/alloy/{material}/{namespace}/{path}; tints without a known marker
 * are looked up through IngredientTextures. The texture is only used when that
 * asset exists, otherwise the part keeps a plain material tint.
 */
@Mixin(value = AbstractTextureModelData.class, remap = false)
public class AlloyTextureMixin {

    /**
     * Texture id of the part; its namespace and path become the last two segments of the alloy
     * texture path.
     */
    @Shadow protected ResourceLocation location;

    @Shadow protected SimpleColor tint;

    @Unique
    private ResourceLocation tetraex$alloyTexture() {
        if (location == null || tint == null) {
            return null;
        }

        // Masking drops the top byte, so 0xffa11002 and 0x00a11002 both select "gold".
        String alloy = switch (tint.getRaw() & 0xffffff) {
            case 0xa11001 -> "iron";
            case 0xa11002 -> "gold";
            case 0xa11003 -> "emerald";
            case 0xa11004 -> "diamond";
            case 0xa12001 -> "allthemodium";
            case 0xa12002 -> "vibranium";
            case 0xa12003 -> "unobtainium";
            case 0xa12004 -> "ignitium";
            case 0xa12005 -> "cursium";
            case 0xa12006 -> "ancient_metal";
            case 0xa12007 -> "vibranium_allthemodium_alloy";
            case 0xa12008 -> "unobtainium_allthemodium_alloy";
            case 0xa12009 -> "unobtainium_vibranium_alloy";
            // Any other colour goes to IngredientTextures with the unmasked raw value; a null
            // answer means no material.
            default -> IngredientTextures.name(tint.getRaw());
        };
        if (alloy == null) {
            return null;
        }

        // For example, tint 0xa11002 with location ns:blade gives
        // tetraex:item/alloy/gold/ns/blade, looked up as the resource
        // tetraex:textures/item/alloy/gold/ns/blade.png.
        ResourceLocation texture = new ResourceLocation("tetraex",
                "item/alloy/" + alloy + "/" + location.m_135827_() + "/" + location.m_135815_());
        ResourceLocation file = new ResourceLocation(texture.m_135827_(), "textures/" + texture.m_135815_() + ".png");
        // Without that PNG the helper returns null and both hooks fall back, so a material name
        // never points a part at a missing texture.
        return Minecraft.m_91087_().m_91098_().m_213713_(file).isPresent() ? texture : null;
    }

    @Inject(method = "getLocation", at = @At("HEAD"), cancellable = true)
    private void alloyLocation(CallbackInfoReturnable<ResourceLocation> ci) {
        ResourceLocation texture = tetraex$alloyTexture();
        if (texture != null) {
            // Only set when a texture exists; otherwise the original getLocation runs.
            ci.setReturnValue(texture);
        }
    }

    @Inject(method = "getTint", at = @At("HEAD"), cancellable = true)
    private void alloyTint(CallbackInfoReturnable<SimpleColor> ci) {
        if (tetraex$alloyTexture() != null) {
            // White, so the dedicated texture is shown without recolouring.
            ci.setReturnValue(new SimpleColor(0xffffff));
        } else if (tint != null) {
            // without a material texture, marker tints map to a plain material colour
            int fallback = switch (tint.getRaw() & 0xffffff) {
                case 0xa11001 -> 0xb9b9b9; // iron
                case 0xa11002 -> 0xf5c211; // gold
                case 0xa11003 -> 0x6ae20a; // emerald
                case 0xa11004 -> 0x1dd68e; // diamond
                case 0xa12001 -> 0xffc875; // allthemodium
                case 0xa12002 -> 0x63dfc9; // vibranium
                case 0xa12003 -> 0xcb8de6; // unobtainium
                case 0xa12004 -> 0xf5ac12; // ignitium
                case 0xa12005 -> 0x92dfd7; // cursium
                case 0xa12006 -> 0xd9c18d; // ancient metal
                case 0xa12007 -> 0xdce49f; // vibranium allthemodium alloy
                case 0xa12008 -> 0xe0badd; // unobtainium allthemodium alloy
                case 0xa12009 -> 0xabe4d9; // unobtainium vibranium alloy
                default -> IngredientTextures.fallback(tint.getRaw());
            };
            // A -1 from IngredientTextures means no fallback colour, in which case the original
            // getTint runs.
            if (fallback != -1) {
                ci.setReturnValue(new SimpleColor(fallback));
            }
        }
    }
}
