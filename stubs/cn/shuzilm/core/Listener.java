// Stand-in for the shuzilm device-id SDK (cn.shuzilm.core), which can't be had: its id callback.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
