package velmera;

/**
 * Load statistics of one waterfall level: the instance it requests and its request/success counts.
 */
public final class AdLoadRecord {
    public long instanceId;
    public boolean keepNext;
    public int requestCount;
    public int successCount;
    public boolean simulatedSuccess;
    public int minRequestCount;
    public double promoteThreshold;
    public double demoteThreshold;
}
