// Build step run by Maven (exec-maven-plugin, `java build/AndroidPrep.java ...`, JDK 11+ single-file launch).
// 0. copies src/main/java to target/app-src, less the files named in build/pending.txt (not compiling yet),
//    and the stand-ins in stubs/;
// 1. explodes classes.jar + libs/*.jar of every AAR copied by maven-dependency-plugin into target/classes
//    (test-only AARs into target/test-classes), so javac/kotlinc/surefire see them;
// 2. copies each AAR's res/ to target/aapt/libs/<aar>/res, rewriting aapt2-only syntax for Debian's aapt v1
//    and API>29 framework references that aapt v1 (framework-res.apk = API 29) cannot resolve;
// 3. runs `aapt package` over app res + all library res (auto-add-overlay), writing R.java for the app
//    package and every library package (--extra-packages) and target/resources.ap_;
// 4. writes com/android/tools/test_config.properties (Robolectric binary resources) into target/test-classes.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All state lives in static fields that main sets before any other method runs, so the helpers are
 * only usable from main's run; publicFw must be loaded before any resource filtering starts.
 */
public class AndroidPrep {
    static Path target, appDir;
    static String appPackage, aapt, frameworkRes;
    /**
     * Filled by loadFramework with "type/name" keys; filterXml, through knownFw and unknownFwRef,
     * drops or rewrites anything missing from it.
     */
    static final Set<String> publicFw = new HashSet<>();      // "attr/lStar", "color/black", ...
    /**
     * Filled by filterXml while library res is copied, and read only after the AAR loop to write
     * compat_attrs.xml; the TreeSet keeps that file sorted and stable between runs.
     */
    static final Set<String> compatAttrs = new TreeSet<>();    // android attrs unknown to API 29, renamed android_X
    /**
     * One line per edited file or unresolved R symbol, written to target/aapt/filter-notes.txt at
     * the end, even when empty.
     */
    static final List<String> notes = new ArrayList<>();

    public static void main(String[] a) throws Exception {
        // Positional arguments: target dir, app dir, app package, aapt binary, framework-res.apk
        // path, then the pending list.
        target = Paths.get(a[0]).toAbsolutePath();
        appDir = Paths.get(a[1]).toAbsolutePath();        // dir holding AndroidManifest.xml, res/, assets/
        appPackage = a[2];
        aapt = a[3];
        frameworkRes = a[4];
        long t0 = System.currentTimeMillis();
        // This first call clears app-src and skips pending files; the stubs pass below adds onto
        // the same tree without clearing it.
        int nSources = copySources(appDir.resolve("java"), target.resolve("app-src"), Paths.get(a[5]));
        // Resolved two directory levels above appDir.
        Path stubs = appDir.getParent().getParent().resolve("stubs");     // stand-ins for code not served
        // With a null pending list, copySources skips stubs/server/ and does not delete app-src
        // first.
        if (a.length > 5 && Files.isDirectory(stubs)) nSources += copySources(stubs, target.resolve("app-src"), null);
        // Must run before copyRes, because every XML filter decision depends on publicFw.
        loadFramework();

        Path aapDir = target.resolve("aapt");
        // Cleared each run so res of an AAR no longer present does not reach aapt.
        deleteTree(aapDir);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        List<Path> aars = list(target.resolve("aar-files"));
        Set<String> mainNames = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // A test AAR whose file name is also a main AAR is left out; the others only add classes,
        // never res or R.
        List<Path> testAars = list(target.resolve("test-aar-files")).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Map<String, List<String>> libSymbols = new TreeMap<>();   // package -> "type name" lines of its R.txt
        int nClasses = 0;
        for (Path aar : aars) {
            // "core-1.9.0.aar" becomes "core-1.9.0", the folder under target/aapt/libs.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path resOut = aapDir.resolve("libs").resolve(name).resolve("res");
            try (ZipFile z = new ZipFile(aar.toFile())) {
                nClasses += explodeJars(z, classes);
                String pkg = manifestPackage(z);
                // The app's own package is skipped because aapt writes its R.java directly.
                if (pkg != null && !pkg.equals(appPackage)) {
                    packages.add(pkg);
                    ZipEntry rtxt = z.getEntry("R.txt");
                    // Created even without R.txt: an empty list later tells writeLibraryR to give
                    // that package every app symbol.
                    List<String> syms = libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>());
                    // R.txt lines look like "int id foo 0x7f0a0001"; fields 1 and 2 become the key
                    // "id foo". Two AARs with one package both append here; writeLibraryR removes
                    // duplicates.
                    if (rtxt != null) for (String l : new String(z.getInputStream(rtxt).readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                        String[] f = l.trim().split("\\s+");
                        if (f.length >= 3) syms.add(f[1] + " " + f[2]);
                    }
                }
                // copyRes returns false for an AAR with no res/ entries, so aapt gets no empty -S
                // dir.
                if (copyRes(z, resOut, name)) resDirs.add(resOut);
            }
        }
        for (Path aar : testAars) try (ZipFile z = new ZipFile(aar.toFile())) { nClasses += explodeJars(z, testClasses); }

        // values for android attrs newer than API 29 that styleables use: android:lStar -> android_lStar
        Path compatRes = aapDir.resolve("compat/res/values");
        Files.createDirectories(compatRes);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Runs after the AAR loop because copyRes fills compatAttrs. The wide format list lets any
        // value kind be assigned without an aapt error.
        for (String at : compatAttrs)
            sb.append("  <attr name=\"android_").append(at).append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
        sb.append("</resources>\n");
        Files.writeString(compatRes.resolve("compat_attrs.xml"), sb.toString());

        Path gen = target.resolve("generated-sources/aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path ap = target.resolve("resources.ap_");
        // -m writes R.java under package folders in gen; --output-text-symbols puts the merged
        // R.txt in aapDir, which writeLibraryR reads.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "--min-sdk-version", "21", "--target-sdk-version", "34",
                "-M", appDir.resolve("AndroidManifest.xml").toString(),
                "-I", frameworkRes, "-J", gen.toString(), "-F", ap.toString(),
                "--output-text-symbols", aapDir.toString()));
        // Order is app res, compat attrs, then library res in sorted AAR order.
        cmd.add("-S"); cmd.add(appDir.resolve("res").toString());          // first -S wins
        cmd.add("-S"); cmd.add(aapDir.resolve("compat/res").toString());
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(appDir.resolve("assets"))) { cmd.add("-A"); cmd.add(appDir.resolve("assets").toString()); }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is drained before waitFor so a full pipe cannot stall aapt; stderr is merged in.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            System.err.println("aapt failed (" + rc + ")");
            // A non-zero exit fails the Maven exec step.
            System.exit(1);
        }

        // R classes for every library package, holding only that library's symbols (its R.txt) with the
        // app's final ids (what AGP does). aapt's --extra-packages would copy all ~8,500 ids into each of
        // 80 packages: 220 MB of R.java.
        writeLibraryR(aapDir.resolve("R.txt"), libSymbols, gen);

        // Robolectric binary-resources config
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        // Placed at the root of test-classes so the file is found on the test classpath.
        Files.createDirectories(cfg.getParent());
        Path assets = appDir.resolve("assets");
        Files.writeString(cfg, "android_resource_apk=" + ap + "\n"
                + "android_merged_manifest=" + appDir.resolve("AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + appPackage + "\n");
        Files.write(aapDir.resolve("filter-notes.txt"), notes);
        System.out.printf("AndroidPrep: %d source files built (the rest pending)%n", nSources);
        // The R package count adds one for the app package.
        System.out.printf("AndroidPrep: %d AARs (+%d test-only), %d class files, %d res dirs, %d R packages, "
                + "%d filter edits (target/aapt/filter-notes.txt), %d ms%n",
                aars.size(), testAars.size(), nClasses, resDirs.size(), packages.size() + 1, notes.size(),
                System.currentTimeMillis() - t0);
    }

    /**
     * Builds each library package's R.java from the ids in the merged app R.txt, limited to the
     * symbols in that library's own R.txt.
     */
    static void writeLibraryR(Path appRtxt, Map<String, List<String>> libSymbols, Path gen) throws IOException {
        // For "int[] styleable Foo { 0x0101, 0x7f01 }" the key is "styleable Foo" and the value "{
        // 0x0101, 0x7f01 }".
        Map<String, String> vals = new HashMap<>();        // "type name" -> "int" value or "int[]" initializer
        // "int" or "int[]" per key; a later line with the same key overwrites an earlier one.
        Map<String, String> kinds = new HashMap<>();
        Map<String, List<String>> byType = new TreeMap<>();
        for (String l : Files.readAllLines(appRtxt)) {
            // A limit of 4 keeps an int[] initializer with its spaces and commas in f[3].
            String[] f = l.trim().split("\\s+", 4);
            if (f.length < 4) continue;
            String key = f[1] + " " + f[2];
            kinds.put(key, f[0]);
            // Strips any braces and spacing at the ends of the initializer and wraps it again in
            // "{ ... }" for Java.
            vals.put(key, f[0].equals("int[]") ? "{ " + f[3].replaceAll("^\\{\\s*|\\s*}$", "") + " }" : f[3]);
            byType.computeIfAbsent(f[1], k -> new ArrayList<>()).add(key);
        }
        int missing = 0;
        for (Map.Entry<String, List<String>> e : libSymbols.entrySet()) {
            List<String> keys = e.getValue().isEmpty()            // no R.txt: give it everything
                    ? byType.values().stream().flatMap(List::stream).collect(Collectors.toList()) : e.getValue();
            Map<String, StringBuilder> types = new TreeMap<>();
            // Removes duplicates while keeping R.txt order.
            for (String k : new LinkedHashSet<>(keys)) {
                String v = vals.get(k);
                // A library symbol absent from the app R.txt, for example one whose definition
                // filterXml dropped, is skipped and noted.
                if (v == null) { missing++; notes.add("R " + e.getKey() + ": no id for " + k); continue; }
                String[] tn = k.split(" ");
                // Rows grouped per type; the TreeMap sorts the nested classes by type name.
                types.computeIfAbsent(tn[0], t -> new StringBuilder()).append("    public static ")
                        .append(kinds.get(k).equals("int[]") ? "int[] " : "int ").append(tn[1]).append(" = ").append(v).append(";\n");
            }
            StringBuilder sb = new StringBuilder("/* generated by AndroidPrep from the library's R.txt */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                sb.append("  public static final class ").append(t.getKey()).append(" {\n  private ").append(t.getKey())
                        .append("() {}\n").append(t.getValue()).append("  }\n");
            sb.append("}\n");
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
        if (missing > 0) System.out.println("AndroidPrep: " + missing + " library R symbols without an id (see filter-notes.txt)");
    }

    /**
     * Returns how many files were copied. A null pendingList means the stubs pass: nothing
     * excluded by list, server/ skipped, dest kept.
     */
    static int copySources(Path src, Path dest, Path pendingList) throws IOException {
        Set<String> pending = new HashSet<>();
        if (pendingList != null) {
            // Entries are project-relative paths such as "src/main/java/a/B.kt"; blank lines and
            // lines starting with "#" are ignored.
            for (String l : Files.readAllLines(pendingList)) if (!l.isBlank() && !l.startsWith("#")) pending.add(l.trim());
            deleteTree(dest);
        }
        int n = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Slashes normalized so matching against the pending list also works on Windows.
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (pending.contains("src/main/java/" + rel)) continue;
                if (pendingList == null && rel.startsWith("server/")) continue;   // stubs/server: test side only
                Path out = dest.resolve(rel);
                Files.createDirectories(out.getParent());
                // Without REPLACE_EXISTING, a stub at the same relative path as an app source
                // throws FileAlreadyExistsException.
                Files.copy(f, out);
                n++;
            }
        }
        return n;
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing directory yields no AARs rather than an error.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting fixes which AAR wins a class clash in explodeJars and the -S order given to
            // aapt.
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order visits children before their parent, so each directory is empty when
            // deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void loadFramework() throws Exception {
        Process p = new ProcessBuilder(aapt, "dump", "resources", frameworkRes).redirectErrorStream(true).start();
        // Captures "type/name" from lines like "spec resource 0x01010000 android:attr/theme:
        // flags=0x40000000".
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+): flags=0x(\\w+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String l;
            while ((l = r.readLine()) != null) {
                Matcher m = spec.matcher(l);
                // Only entries whose flags have bit 0x40000000 set are added.
                if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) publicFw.add(m.group(1));
            }
        }
        // An empty set would make filterXml strip every framework reference, so the build stops
        // instead.
        if (p.waitFor() != 0 || publicFw.isEmpty()) throw new IllegalStateException("cannot read " + frameworkRes);
    }

    static int explodeJars(ZipFile aar, Path dest) throws IOException {
        int n = 0;
        for (ZipEntry e : Collections.list(aar.entries())) {
            String en = e.getName();
            // Only classes.jar and jars under libs/ are unpacked; other AAR entries are ignored
            // here.
            if (!(en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar")))) continue;
            try (ZipInputStream jar = new ZipInputStream(aar.getInputStream(e))) {
                ZipEntry je;
                while ((je = jar.getNextEntry()) != null) {
                    String jn = je.getName();
                    // Entry names containing ".." are skipped so nothing is written outside dest.
                    if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.contains("..")) continue;
                    Path out = dest.resolve(jn);
                    if (Files.exists(out)) continue;      // first AAR wins; keeps javac's own output intact
                    Files.createDirectories(out.getParent());
                    // Copies just the current entry, since the stream ends at the entry's end.
                    Files.copy(jar, out);
                    // Only .class files are counted; resources inside jars are copied but not
                    // counted.
                    if (jn.endsWith(".class")) n++;
                }
            }
        }
        return n;
    }

    static String manifestPackage(ZipFile z) throws IOException {
        ZipEntry e = z.getEntry("AndroidManifest.xml");
        if (e == null) return null;
        String m = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
        Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
        // The first package="..." attribute in the manifest text; null when none, and then the AAR
        // gets no R class.
        return mm.find() ? mm.group(1) : null;
    }

    static boolean copyRes(ZipFile z, Path resOut, String lib) throws IOException {
        Map<String, String> files = new TreeMap<>();
        Map<String, byte[]> binaries = new TreeMap<>();
        for (ZipEntry e : Collections.list(z.entries())) {
            String n = e.getName();
            // Keys drop the "res/" prefix, so "res/values/values.xml" becomes "values/values.xml"
            // under resOut.
            if (!n.startsWith("res/") || e.isDirectory() || n.contains("..")) continue;
            byte[] b = z.getInputStream(e).readAllBytes();
            if (n.endsWith(".xml")) files.put(n.substring(4), new String(b, StandardCharsets.UTF_8));
            else binaries.put(n.substring(4), b);
        }
        if (files.isEmpty() && binaries.isEmpty()) return false;
        // aapt2 <macro name="m">value</macro> (material 1.11): inline @macro/m references, drop the macro.
        Map<String, String> macros = new HashMap<>();
        // DOTALL with a lazy body spans multi-line macros; the leading whitespace is removed along
        // with the element.
        Pattern mp = Pattern.compile("\\s*<macro\\s+name=\"([\\w.]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        for (Map.Entry<String, String> f : files.entrySet()) {
            Matcher m = mp.matcher(f.getValue());
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            // Definitions are collected from every file before any inlining, so a reference may
            // point to a macro defined in another file.
            if (!macros.isEmpty()) f.setValue(mp.matcher(f.getValue()).replaceAll(""));
        }
        for (Map.Entry<String, String> f : files.entrySet()) {
            String s = f.getValue();
            // Up to five passes resolve macros whose values name other macros; any left after that
            // stay as they are.
            for (int pass = 0; pass < 5 && s.contains("@macro/"); pass++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String v = macros.get(m.group(1));
                    // An unknown macro name stops the whole build.
                    if (v == null) throw new IllegalStateException(lib + ": unknown macro " + m.group());
                    // quoteReplacement keeps "$" and "\" in macro values literal.
                    m.appendReplacement(sb, Matcher.quoteReplacement(v));
                }
                m.appendTail(sb);
                s = sb.toString();
            }
            if (!macros.isEmpty() && !s.equals(f.getValue())) notes.add(lib + "/" + f.getKey() + ": inlined @macro references");
            // Every XML file goes through the filter, layouts and drawables as well as values.
            f.setValue(filterXml(s, lib + "/" + f.getKey()));
        }
        for (Map.Entry<String, String> f : files.entrySet()) {
            Path out = resOut.resolve(f.getKey());
            Files.createDirectories(out.getParent());
            Files.writeString(out, f.getValue());
        }
        for (Map.Entry<String, byte[]> f : binaries.entrySet()) {
            Path out = resOut.resolve(f.getKey());
            Files.createDirectories(out.getParent());
            Files.write(out, f.getValue());
        }
        return true;
    }

    static boolean knownFw(String type, String name) {
        return publicFw.contains(type + "/" + name);
    }

    static String filterXml(String s, String where) {
        String orig = s;
        // aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
        s = s.replaceAll("<id\\s+name=\"([\\w.]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<id\\s+name=\"([\\w.]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // aapt2 accepts <dimen>30%</dimen>; aapt v1 only <item type="dimen">30%</item>
        s = s.replaceAll("<dimen\\s+name=\"([\\w.]+)\"\\s*>([-\\d.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
        // <attr format=".." name="android:x"/>: aapt v1 treats a format as a redefinition of the framework attr
        s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:\\w+)\"", "<attr name=\"$1\"");
        // Both attribute orders are handled, so the format is dropped whichever comes first.
        s = s.replaceAll("<attr\\s+name=\"(android:\\w+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
        // styleable entries for android attrs newer than API 29: keep the R.styleable field name
        // (Foo_android_lStar) by pointing it at a local attr "android_lStar" that nothing sets
        s = replace(s, Pattern.compile("<attr\\s+name=\"android:(\\w+)\"\\s*/>"), m -> {
            // Framework attributes that exist are left unchanged.
            if (knownFw("attr", m.group(1))) return m.group();
            compatAttrs.add(m.group(1));
            // For example <attr name="android:lStar"/> becomes <attr name="android_lStar"/>, and
            // lStar is recorded for compat_attrs.xml.
            return "<attr name=\"android_" + m.group(1) + "\"/>";
        });
        // style items setting android attrs unknown to API 29, or whose value is an unknown @android:/?android: ref
        s = replace(s, Pattern.compile("\\s*<item\\s+name=\"([\\w:.]+)\"\\s*>([^<]*)</item>"), m -> {
            String n = m.group(1), v = m.group(2).trim();
            if (n.startsWith("android:") && !knownFw("attr", n.substring(8))) return "";
            if (unknownFwRef(v)) return "";
            return m.group();
        });
        // value resources (<color>, <dimen>, <item type=..>, ...) defined as an unknown framework ref, e.g.
        // material's values-v31 <color name="m3_ref_palette_dynamic_neutral0">@android:color/system_neutral1_1000</color>:
        // drop them, the default configuration defines them too
        s = replace(s, Pattern.compile("(\\s*<(\\w+)\\s+name=\"[\\w.]+\"[^>]*>)\\s*([@?][^<]*?)\\s*(</\\2>)"), m -> {
            if (!unknownFwRef(m.group(3))) return m.group();
            // Android 12 dynamic palette @android:color/system_<palette>_<tone>: a gray of that tone
            Matcher c = Pattern.compile("@android:color/system_\\w+?_(\\d+)$").matcher(m.group(3).trim());
            if (c.find()) {
                // The tone is inverted to a gray: 500 gives 127.5, rounded to 128, so #FF808080;
                // 1000 gives #FF000000.
                int g = Math.max(0, Math.min(255, Math.round(255f * (1f - Integer.parseInt(c.group(1)) / 1000f))));
                return m.group(1) + String.format("#FF%02X%02X%02X", g, g, g) + m.group(4);
            }
            if (m.group(3).trim().startsWith("@android:color/"))   // e.g. system_error_dark (API 34)
                return m.group(1) + (m.group(3).contains("dark") ? "#FF303030" : "#FFE0E0E0") + m.group(4);
            return "";
        });
        // XML attributes android:x="..." unknown to API 29, or whose value is an unknown framework ref
        s = replace(s, Pattern.compile("\\s+([\\w]+):(\\w+)=\"([^\"]*)\""), m -> {
            if (m.group(1).equals("android") && !knownFw("attr", m.group(2))) return "";
            if (unknownFwRef(m.group(3))) return "";
            return m.group();
        });
        // aapt v1 cannot forward-reference an id that a later element creates with @+id: make every
        // attribute reference create it (harmless when it exists)
        if (!where.contains("/values")) s = s.replaceAll("=\"@id/", "=\"@+id/");
        if (!s.equals(orig)) notes.add(where + ": " + diffSummary(orig, s));
        return s;
    }

    static final Pattern FWREF = Pattern.compile("^[@?]\\+?android:(?:(\\w+)/)?([\\w.]+)$");

    static boolean unknownFwRef(String v) {
        Matcher m = FWREF.matcher(v.trim());
        // Values that are not framework references, such as app refs and literals, are never
        // treated as unknown.
        if (!m.matches()) return false;
        String type = m.group(1) == null ? "attr" : m.group(1);
        return !knownFw(type, m.group(2));
    }

    interface Fn { String apply(Matcher m); }

    /**
     * Calls f once per match and splices in its result; quoteReplacement keeps "$" in returned
     * text literal.
     */
    static String replace(String s, Pattern p, Fn f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Counts the distinct lines of a that no longer appear in b and shows the first as an example.
     */
    static String diffSummary(String a, String b) {
        Set<String> la = new LinkedHashSet<>(Arrays.asList(a.split("\n")));
        List<String> gone = new ArrayList<>();
        Set<String> lb = new HashSet<>(Arrays.asList(b.split("\n")));
        for (String l : la) if (!lb.contains(l)) gone.add(l.trim());
        return gone.size() + " line(s) changed, e.g. " + (gone.isEmpty() ? "" : gone.get(0));
    }
}
