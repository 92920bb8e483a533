import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build step: aapt keeps resource type 0x01 for attr, while R.java numbers anim as 0x01. The
 * project pins anim at 0x02 in public.xml, and this step swaps the type ids 0x01 and 0x02 in the
 * packed resources.arsc: the order of the two names in the package's type string pool and the id
 * byte of every typeSpec and type chunk. Usage: java tools/SwapTypeIds.java APK
 */
public class SwapTypeIds {

    private static final int RES_TABLE_PACKAGE_TYPE = 0x0200;
    private static final int RES_TABLE_TYPE_TYPE = 0x0201;
    private static final int RES_TABLE_TYPE_SPEC_TYPE = 0x0202;

    public static void main(String[] args) throws IOException {
        Path apk = Path.of(args[0]);
        // The new archive is written beside the APK and replaces it only after every entry has
        // been written, so an exception leaves the APK untouched.
        Path out = Path.of(args[0] + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out))) {
            Enumeration<? extends ZipEntry> entries = in.entries();
            while (entries.hasMoreElements()) {
                ZipEntry old = entries.nextElement();
                byte[] data;
                try (InputStream stream = in.getInputStream(old)) {
                    data = stream.readAllBytes();
                }
                // Only resources.arsc is changed, and swap works in place, so its length stays the
                // same. Every other entry is copied byte for byte.
                if (old.getName().equals("resources.arsc")) {
                    swap(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
                }
                // A fresh entry is used because the old entry's compressed size would not match
                // the data once it is deflated again. ZipOutputStream needs size, compressed size
                // and CRC set before a STORED entry is written.
                ZipEntry entry = new ZipEntry(old.getName());
                if (old.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    entry.setMethod(ZipEntry.STORED);
                    entry.setSize(data.length);
                    entry.setCompressedSize(data.length);
                    entry.setCrc(crc.getValue());
                }
                zip.putNextEntry(entry);
                zip.write(data);
                zip.closeEntry();
            }
        }
        Files.move(out, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    private static void swap(ByteBuffer arsc) {
        // A chunk header is a uint16 type at offset 0, a uint16 header size at offset 2 and a
        // uint32 total size at offset 4.
        int pos = arsc.getShort(2) & 0xffff; // the table header's size; its chunks follow
        while (pos < arsc.limit()) {
            int type = arsc.getShort(pos) & 0xffff;
            int size = arsc.getInt(pos + 4);
            if (type == RES_TABLE_PACKAGE_TYPE) {
                swapInPackage(arsc, pos);
            }
            pos += size;
        }
    }

    private static void swapInPackage(ByteBuffer arsc, int pkg) {
        // Type string pool: swap the offsets of its first two strings, so that name 1 and name 2
        // change places.
        int pool = pkg + arsc.getInt(pkg + 268);
        // The string offsets follow the pool header. Type id n names the string at index n - 1, so
        // swapping entries 0 and 1 swaps the names of ids 1 and 2.
        int offsets = pool + (arsc.getShort(pool + 2) & 0xffff);
        int first = arsc.getInt(offsets);
        arsc.putInt(offsets, arsc.getInt(offsets + 4));
        arsc.putInt(offsets + 4, first);

        // The package's child chunks begin after its header and run up to the package's own size.
        int pos = pkg + (arsc.getShort(pkg + 2) & 0xffff);
        int end = pkg + arsc.getInt(pkg + 4);
        while (pos < end) {
            int type = arsc.getShort(pos) & 0xffff;
            if (type == RES_TABLE_TYPE_TYPE || type == RES_TABLE_TYPE_SPEC_TYPE) {
                // The id byte comes right after the 8-byte chunk header in both typeSpec and type
                // chunks.
                int id = arsc.get(pos + 8);
                if (id == 1 || id == 2) {
                    // 3 - id maps 1 to 2 and 2 to 1. The whole swap undoes itself, so running it
                    // twice on an APK restores the original ids.
                    arsc.put(pos + 8, (byte) (3 - id));
                }
            }
            pos += arsc.getInt(pos + 4);
        }
    }
}
