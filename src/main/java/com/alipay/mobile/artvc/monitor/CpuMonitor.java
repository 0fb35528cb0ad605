package com.alipay.mobile.artvc.monitor;

import android.content.Context;
import android.os.Build;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Device CPU load from /proc/stat and CPU frequency scaling from sysfs. A new sample is taken
 * when a value is asked for and the last sample is at least a second old; the averages cover the
 * last few samples. All values are percentages.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class CpuMonitor {
    private static final String TAG = "CpuMonitor";
    private static final long MIN_SAMPLE_INTERVAL_MS = 1000;
    private static final int AVERAGE_SAMPLES = 5;

    private final int cores;
    private long lastSampleTime;
    private long lastTotal = -1;
    private long lastIdle = -1;
    private int cpuUsageCurrent;
    private final ArrayDeque<Integer> cpuUsages = new ArrayDeque<>();
    private final ArrayDeque<Integer> frequencyScales = new ArrayDeque<>();

    /**
     * From Android 8 (API 26) apps may no longer read /proc/stat.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT < 26;
    }

    public CpuMonitor(Context context) {
        cores = Math.max(1, Runtime.getRuntime().availableProcessors());
        Log.I(TAG, "CpuMonitor, cores = " + cores);
    }

    public synchronized int getCpuUsageCurrent() {
        sampleIfDue();
        return cpuUsageCurrent;
    }

    public synchronized int getCpuUsageAverage() {
        sampleIfDue();
        return average(cpuUsages);
    }

    public synchronized int getFrequencyScaleAverage() {
        sampleIfDue();
        return average(frequencyScales);
    }

    private void sampleIfDue() {
        long now = System.currentTimeMillis();
        if (lastSampleTime != 0 && now - lastSampleTime < MIN_SAMPLE_INTERVAL_MS) {
            return;
        }
        lastSampleTime = now;
        sampleCpuUsage();
        sampleFrequencyScale();
    }

    /**
     * The first line of /proc/stat holds the jiffies of all CPUs: user nice system idle iowait irq
     * softirq steal ... Usage is the busy share of the jiffies since the previous sample.
     */
    private void sampleCpuUsage() {
        String line = readLine("/proc/stat");
        if (line == null || !line.startsWith("cpu")) {
            return;
        }
        String[] parts = line.trim().split("\\s+");
        long total = 0;
        long idle = 0;
        try {
            for (int i = 1; i < parts.length && i <= 8; i++) {
                long value = Long.parseLong(parts[i]);
                total += value;
                if (i == 4 || i == 5) {
                    idle += value;
                }
            }
        } catch (NumberFormatException e) {
            Log.W(TAG, "sampleCpuUsage, bad line: " + line);
            return;
        }
        if (lastTotal >= 0 && total > lastTotal) {
            long deltaTotal = total - lastTotal;
            long deltaIdle = Math.max(0, idle - lastIdle);
            cpuUsageCurrent = (int) Math.max(0, Math.min(100, 100 * (deltaTotal - deltaIdle) / deltaTotal));
            add(cpuUsages, cpuUsageCurrent);
        }
        lastTotal = total;
        lastIdle = idle;
    }

    /**
     * Current frequency over maximum frequency, summed over the cores that report both.
     */
    private void sampleFrequencyScale() {
        long cur = 0;
        long max = 0;
        for (int i = 0; i < cores; i++) {
            String base = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/";
            long coreMax = readLong(base + "cpuinfo_max_freq");
            long coreCur = readLong(base + "scaling_cur_freq");
            if (coreMax > 0 && coreCur >= 0) {
                cur += coreCur;
                max += coreMax;
            }
        }
        if (max > 0) {
            add(frequencyScales, (int) (100 * cur / max));
        }
    }

    private static void add(ArrayDeque<Integer> samples, int value) {
        samples.addLast(value);
        if (samples.size() > AVERAGE_SAMPLES) {
            samples.removeFirst();
        }
    }

    private static int average(ArrayDeque<Integer> samples) {
        if (samples.isEmpty()) {
            return 0;
        }
        long sum = 0;
        for (int value : samples) {
            sum += value;
        }
        return (int) (sum / samples.size());
    }

    private static long readLong(String path) {
        String line = readLine(path);
        if (line == null) {
            return -1;
        }
        try {
            return Long.parseLong(line.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String readLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
