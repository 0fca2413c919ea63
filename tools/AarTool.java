/*
 * Drives one aapt run from the AARs that main discovers: for each scope folder, every non-AndroidX
 * AAR first passes through jetify, then unzip lays it out under target/aar and copies its jar
 * classes into the shared class folder. For main-scope AARs only, fixIds patches the extracted
 * values files, and the res folder and manifest package are added to the aapt command. That
 * command is assembled across the whole loop and run once at the end, after which the Robolectric
 * config pointing at its output is written.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step (run by pom.xml): Maven has no Android plugin here, so this explodes the AARs that
 * copy-dependencies put under target/aars, jetifies those built on the old support library, puts
 * their classes in target/classes (test AARs in target/test-classes), links the app's and the
 * libraries' res with Debian's aapt into target/resources.apk with R sources, and writes
 * Robolectric's test_config.properties.
 * Usage: java -cp (jetifier) tools/AarTool.java BASEDIR TARGETDIR
 */
public class AarTool {
    public static void main(String[] args) throws Exception {
        File base = new File(args[0]), target = new File(args[1]);
        // The app's own manifest and res come first; the loop appends one more -S per library res
        // folder, and --auto-add-overlay lets those folders add resources the app does not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", new File(base, "src/main/AndroidManifest.xml").getPath(),
                "-S", new File(base, "src/main/res").getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", new File(target, "generated-sources/r").getPath(),
                "-F", new File(target, "resources.apk").getPath()));
        // A colon-separated list that --extra-packages receives, so aapt also writes an R class
        // for each library package found below.
        StringBuilder packages = new StringBuilder("com.renlemex.welfare");
        for (String scope : new String[]{"main", "test"}) {
            File[] aars = new File(target, "aars/" + scope).listFiles();
            // listFiles gives null when the scope folder is missing, so a scope with no AARs is
            // skipped.
            if (aars == null) continue;
            for (File aar : aars) {
                String name = aar.getName().replaceAll("\\.aar$", "");
                // Names are matched by prefix: AndroidX and Material artifacts skip jetify, and
                // any other AAR is replaced by its jetified copy under aars/jetified, which is
                // what gets extracted.
                if (!name.startsWith("androidx.") && !name.startsWith("com.google.android.material")) {
                    aar = jetify(aar, new File(target, "aars/jetified/" + aar.getName()));
                }
                // The folder is named after the file minus ".aar", so "x.aar" extracts to aar/x.
                File dir = new File(target, "aar/" + name);
                unzip(new ZipFile(aar), dir.toPath(), null);
                File classes = new File(target, scope.equals("main") ? "classes" : "test-classes");
                List<File> jars = new ArrayList<>(List.of(new File(dir, "classes.jar")));
                File[] libs = new File(dir, "libs").listFiles();
                if (libs != null) Collections.addAll(jars, libs);
                for (File jar : jars) {
                    // An AAR may lack classes.jar, hence the exists check; entries from later jars
                    // replace same-named classes already copied.
                    if (jar.exists()) unzip(new ZipFile(jar), classes.toPath(), ".class");
                }
                File res = new File(dir, "res");
                // Test-scope AARs add classes only; their resources are never linked.
                if (scope.equals("main") && res.isDirectory()) {
                    fixIds(res);
                    cmd.add("-S");
                    cmd.add(res.getPath());
                    // If the manifest has no package attribute, the library's res is still linked
                    // but no R class is generated for it.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(
                            Files.readString(new File(dir, "AndroidManifest.xml").toPath()));
                    if (m.find()) packages.append(':').append(m.group(1));
                }
            }
        }
        new File(target, "generated-sources/r").mkdirs();
        cmd.add("--extra-packages");
        cmd.add(packages.toString());
        // aapt output goes straight to the build log, and a non-zero exit fails the build,
        // reporting the full command.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
        // Placed under test-classes so the file is on the test classpath; absolute paths keep it
        // valid whatever the working directory.
        File config = new File(target, "test-classes/com/android/tools/test_config.properties");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(),
                "android_merged_manifest=" + new File(base, "src/main/AndroidManifest.xml").getAbsolutePath() + "\n"
                        + "android_resource_apk=" + new File(target, "resources.apk").getAbsolutePath() + "\n"
                        + "android_custom_package=com.pelsavo.novel\n");
    }

    static File jetify(File in, File out) {
        out.getParentFile().mkdirs();
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
        return out;
    }

    /** Extracts the entries (only those ending in suffix, when given) of zip under dir. */
    static void unzip(ZipFile zip, Path dir, String suffix) throws Exception {
        // try-with-resources on the passed ZipFile closes it even when a copy fails.
        try (zip) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                if (e.isDirectory() || (suffix != null && !e.getName().endsWith(suffix))
                        || e.getName().endsWith("module-info.class")) continue;
                Path to = dir.resolve(e.getName()).normalize();
                Files.createDirectories(to.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** aapt 1 takes no &lt;id name="x"/&gt; in values files: rewrite it as an id item. */
    static void fixIds(File res) throws Exception {
        // Matches every values folder, qualified ones such as values-v21 included.
        File[] dirs = res.listFiles((d, n) -> n.startsWith("values"));
        for (File values : dirs) {
            for (File xml : values.listFiles()) {
                String s = Files.readString(xml.toPath(), StandardCharsets.UTF_8);
                // For example, <id name="foo" /> becomes <item type="id" name="foo"/>; only the
                // self-closing form with name as its sole attribute is matched.
                String fixed = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // A file is rewritten only when the pattern changed something.
                if (!fixed.equals(s)) Files.writeString(xml.toPath(), fixed, StandardCharsets.UTF_8);
            }
        }
    }
}
