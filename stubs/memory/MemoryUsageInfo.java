/*
 * Stand-in for the maker's memory info helper (one-word package memory), not available here:
 * reads the process's virtual memory size (VmSize) from /proc/self/status.
 */
package memory;

import java.io.BufferedReader;
import java.io.FileReader;

public class MemoryUsageInfo {
    /**
     * VmSize in bytes, or the Java heap in use when /proc cannot be read.
     */
    public static long getUsedVmBytes() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("VmSize:")) {
                    String kb = line.substring("VmSize:".length()).replace("kB", "").trim();
                    return Long.parseLong(kb) * 1024L;
                }
            }
        } catch (Exception ignored) {
            // falls through to the heap figure
        }
        Runtime rt = Runtime.getRuntime();
        return rt.totalMemory() - rt.freeMemory();
    }
}
