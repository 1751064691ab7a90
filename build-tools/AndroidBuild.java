// Build step run by exec-maven-plugin as `java build-tools/AndroidBuild.java ...` (JDK single-file launch).
// 1. copies src/main/java minus the patterns of src-excludes.txt, and stubs/, into the subset dir (what gets compiled);
// 2. aapt2-compiles the res/ of every unpacked AAR (target/aar/NNN-*, in dependency order) and src/main/res;
// 3. aapt2-links them (libraries as overlays, the app last) against the framework resources of android-all;
// 4. writes R.java for the app package (aapt2) and for every library package (the symbols of its R.txt,
//    with the final ids), into the subset dir;
// 5. writes com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    /**
     * Filled from arguments of the form --key=value: substring(2, i) drops the two leading dashes,
     * so "--aar-dir=target/aar" stores "aar-dir" to "target/aar". An argument without '=' makes
     * indexOf return -1 and substring throw.
     */
    static Map<String, String> opts = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            opts.put(a.substring(2, i), a.substring(i + 1));
        }
        // Every option read with get is required: a missing one gives null, and Paths.get(null)
        // throws. Only aapt2 has a default, the command found on the PATH.
        Path base = Paths.get(opts.get("basedir"));
        Path target = Paths.get(opts.get("target"));
        String pkg = opts.get("package");
        Path aarDir = Paths.get(opts.get("aar-dir"));
        Path subset = Paths.get(opts.get("subset-dir"));
        Path excludes = Paths.get(opts.get("excludes"));
        String aapt2 = opts.getOrDefault("aapt2", "aapt2");
        // target/android holds framework.apk, the compiled .flata archives, resources.ap_ and
        // R.txt.
        Path work = target.resolve("android");
        Files.createDirectories(work.resolve("flat"));
        long t0 = System.currentTimeMillis();

        // ---- 1. source subset
        deleteTree(subset);
        // The subset is deleted and rebuilt on each run, so a source excluded since the last run
        // doesn't linger.
        Files.createDirectories(subset);
        // Blank lines and lines starting with # are skipped. Each other line is a glob matched
        // against paths relative to src/main/java.
        List<PathMatcher> ex = new ArrayList<>();
        if (Files.exists(excludes)) {
            for (String l : Files.readAllLines(excludes)) {
                l = l.strip();
                if (l.isEmpty() || l.startsWith("#")) continue;
                ex.add(FileSystems.getDefault().getPathMatcher("glob:" + l));
            }
        }
        // counts[0] counts copied files and counts[1] skipped ones.
        int[] counts = new int[2];
        // src/main/java less the excludes, and stubs/ (stand-ins for outside code) whole
        for (Path src : List.of(base.resolve("src/main/java"), base.resolve("stubs"))) if (Files.isDirectory(src)) {
            try (Stream<Path> s = Files.walk(src)) {
                for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    Path rel = src.relativize(p);
                    String r = rel.toString().replace('\\', '/');
                    // The last path element picks the rule: under src/main/java a file is skipped
                    // when any exclude glob matches its slash-separated relative path, and under
                    // stubs anything but .kt and .java files is skipped.
                    boolean skip = src.endsWith("java") ? ex.stream().anyMatch(m -> m.matches(Paths.get(r)))
                            : !r.endsWith(".kt") && !r.endsWith(".java");
                    if (skip) { counts[1]++; continue; }
                    Path dst = subset.resolve(rel);
                    Files.createDirectories(dst.getParent());
                    // stubs is walked second, so a stub with the same relative path as a source
                    // file replaces the copy of that source.
                    Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING);
                    counts[0]++;
                }
            }
        }
        System.out.println("[android] sources: " + counts[0] + " copied, " + counts[1] + " excluded");

        // ---- 2. framework apk (AndroidManifest.xml + resources.arsc of android-all)
        Path fwDir = Paths.get(opts.get("framework-dir"));
        Path fwApk = work.resolve("framework.apk");
        // The framework apk is built once and reused while the file exists.
        if (!Files.exists(fwApk)) {
            try (ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(fwApk))) {
                for (String n : List.of("AndroidManifest.xml", "resources.arsc")) {
                    byte[] b = Files.readAllBytes(fwDir.resolve(n));
                    ZipEntry e = new ZipEntry(n);
                    // STORED entries must have their size and CRC set before putNextEntry, or
                    // ZipOutputStream rejects them.
                    e.setMethod(ZipEntry.STORED);
                    e.setSize(b.length);
                    CRC32 c = new CRC32(); c.update(b); e.setCrc(c.getValue());
                    zo.putNextEntry(e); zo.write(b); zo.closeEntry();
                }
            }
        }

        // ---- 3. compile library resources (dependency order = directory name order)
        List<Path> libs;
        // The directory names carry the dependency order, so a plain name sort gives it.
        try (Stream<Path> s = Files.list(aarDir)) { libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        // The base link command; -R overlays for each library and then the app are appended below,
        // and --auto-add-overlay lets an overlay add resources that nothing before it declared.
        List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "-I", fwApk.toString(),
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-o", work.resolve("resources.ap_").toString(),
                "--auto-add-overlay", "--no-version-vectors",
                "--java", subset.toString(), "--custom-package", pkg,
                "--output-text-symbols", work.resolve("R.txt").toString()));
        // A TreeMap keeps packages sorted, and each holds a list because several libraries can
        // share one package.
        Map<String, List<Path>> libRtxt = new TreeMap<>();   // library package -> R.txt files
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            String name = lib.getFileName().toString();
            // A library whose res tree has no regular file adds no overlay.
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path flat = work.resolve("flat/" + name + ".flata");
                // A library's .flata is keyed by its directory name and is not compiled again
                // while the file exists.
                if (!Files.exists(flat)) run(List.of(aapt2, "compile", "--dir", res.toString(), "-o", flat.toString()));
                cmd.add("-R"); cmd.add(flat.toString());
            }
            Path rtxt = lib.resolve("R.txt");
            Path man = lib.resolve("AndroidManifest.xml");
            // R.txt must be non-empty and a manifest present; the first package="..." attribute
            // names the package. The app's own package is skipped because the link writes that R
            // class itself.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(man)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
                if (m.find() && !m.group(1).equals(pkg)) libRtxt.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rtxt);
            }
        }
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            Path flat = work.resolve("flat/app.flata");
            // The app's resources are always compiled fresh, unlike the cached library archives,
            // and are added after every library.
            Files.deleteIfExists(flat);
            run(List.of(aapt2, "compile", "--dir", appRes.toString(), "-o", flat.toString()));
            cmd.add("-R"); cmd.add(flat.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // ---- 4. link
        run(cmd);

        // ---- 5. library R classes: their R.txt symbols with the final ids
        Map<String, String> finalIds = new HashMap<>();   // "type name" -> "javaType value"
        // Lines look like "int drawable icon 0x7f080001" and give the key "drawable icon" with the
        // value "int 0x7f080001". The limit of 4 keeps a styleable's "{ 0x..., 0x... }" list whole
        // in p[3]; lines with fewer parts are dropped.
        for (String l : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = l.split(" ", 4);
            if (p.length == 4) finalIds.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        int nClasses = 0;
        for (Map.Entry<String, List<Path>> e : libRtxt.entrySet()) {
            Map<String, Map<String, String>> byType = new TreeMap<>();
            for (Path rtxt : e.getValue()) {
                for (String l : Files.readAllLines(rtxt)) {
                    // Only the type and name of a library symbol are used; its value always comes
                    // from the final R.txt, and a symbol listed by two R.txt files of one package
                    // is written once.
                    String[] p = l.split(" ", 4);
                    if (p.length < 3) continue;
                    String v = finalIds.get(p[1] + " " + p[2]);
                    if (v == null) continue;  // not linked (e.g. resource removed); leave it out
                    byType.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], v);
                }
            }
            StringBuilder sb = new StringBuilder("/* generated by AndroidBuild.java */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (Map.Entry<String, String> f : t.getValue().entrySet()) {
                    String[] jv = f.getValue().split(" ", 2);
                    // int[] symbols keep their brace list, which is valid as the initializer of an
                    // array field; all other symbols become int constants.
                    if (jv[0].equals("int[]"))
                        sb.append("    public static final int[] ").append(f.getKey()).append(" = ").append(jv[1]).append(";\n");
                    else
                        sb.append("    public static final int ").append(f.getKey()).append(" = ").append(jv[1]).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            // The dotted package becomes the directory path, so R.java sits where javac expects
            // that package.
            Path out = subset.resolve(e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
            nClasses++;
        }
        System.out.println("[android] linked " + work.resolve("resources.ap_") + "; R classes: " + pkg + " + " + nClasses + " library packages");

        // ---- 6. Robolectric test config
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        p.setProperty("android_resource_apk", work.resolve("resources.ap_").toString());
        p.setProperty("android_custom_package", pkg);
        if (Files.isDirectory(assets)) p.setProperty("android_merged_assets", assets.toString());
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "generated by AndroidBuild.java"); }
        System.out.println("[android] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    static boolean hasFiles(Path dir) throws IOException {
        // Stops at the first regular file; a tree holding only directories gives false.
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout, and the output is read in full before waitFor, so the
        // child can't block on a full pipe.
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(pr.getInputStream().readAllBytes());
        int rc = pr.waitFor();
        // aapt2 2.19 warns "Unknown chunk type '200'" for each newer framework arsc: noise
        String shown = Arrays.stream(out.split("\n")).filter(l -> !l.contains("Unknown chunk type")).collect(Collectors.joining("\n"));
        if (!shown.isBlank()) System.out.println(shown);
        // The message names only the first two command words, such as "aapt2 link ...".
        if (rc != 0) throw new RuntimeException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, 2)) + " ...");
    }

    static void deleteTree(Path p) throws IOException {
        // A missing path is a no-op. Files are deleted as they are visited and each directory
        // after its contents, so every delete hits an empty directory.
        if (!Files.exists(p)) return;
        Files.walkFileTree(p, new SimpleFileVisitor<>() {
            public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
            public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException { Files.delete(d); return FileVisitResult.CONTINUE; }
        });
    }
}
