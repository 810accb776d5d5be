// Stand-in for Forge's mod launcher: a -javaagent that boots real Mixin and hands each loaded class to its transformer.
package cpw.mods.modlauncher;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    static IMixinTransformer transformer;
    // Target class -> the mixins (by name) Mixin applied to it, for the classes transformed without and with failure.
    public static final Map<String, List<String>> APPLIED = new ConcurrentSkipListMap<>(), FAILED = new ConcurrentSkipListMap<>();
    public static final Set<Config> CONFIGS = new HashSet<>(); // the mixin configs booted here
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "cpw/mods/modlauncher/", "org/junit/", "org/apache/", "org/opentest4j/", "com/google/",
            "org/slf4j/", "com/electronwill/", "it/unimi/", "org/joml/"};

    private Agent() {}

    /** The argument names the mixin configs, comma separated; -Dforge.dist picks the side (CLIENT by default). */
    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (String config : (args == null || args.isBlank() ? "tetraex.mixins.json" : args).split(",")) Mixins.addConfiguration(config);
        CONFIGS.addAll(Mixins.getConfigs());
        boolean client = !"DEDICATED_SERVER".equals(System.getProperty("forge.dist", "CLIENT"));
        MixinEnvironment.getDefaultEnvironment().setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        ClassLoader application = ClassLoader.getSystemClassLoader();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Returning null leaves a class as read, so classes of other loaders, under a
                // skipped prefix, or loaded before Mixin offers its transformer stay unwoven.
                if (loader != application || name == null || transformer == null) return null;
                for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
                String dotted = name.replace('/', '.');
                try {
                    byte[] woven = transformer.transformClassBytes(dotted, dotted, bytes);
                    List<String> mixins = MixinService.APPLYING.remove(dotted);
                    if (mixins != null) APPLIED.put(dotted, mixins);
                    return woven;
                } catch (Throwable failure) {
                    List<String> mixins = MixinService.APPLYING.remove(dotted);
                    if (mixins != null) FAILED.put(dotted, mixins);
                    failure.printStackTrace();
                    // The JVM treats an exception thrown from a transformer like a null return, so
                    // the class still loads, unwoven, while FAILED keeps its mixins.
                    throw failure;
                }
            }
        });
    }
}
