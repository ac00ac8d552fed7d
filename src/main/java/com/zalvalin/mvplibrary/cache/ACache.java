/*
 * Stores Serializable values on disk, one file per key, in an ACache folder under the app cache
 * directory, through one shared instance. put writes an expiry time in milliseconds ahead of the
 * object. getAsObject reads that time first and returns the object only while the time has not
 * passed; once it has, it deletes the file.
 */
package com.zalvalin.mvplibrary.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存：每个key一个文件，存序列化对象，可带保存时长（秒）
 */
public class ACache {
    private static ACache instance;
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static synchronized ACache get(Context ctx) {
        if (instance == null) {
            instance = new ACache(new File(ctx.getCacheDir(), "ACache"));
        }
        return instance;
    }

    private File file(String key) {
        // The file is named after the key's hash code, so the key text itself is never written to
        // disk.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * 一直保存
     */
    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /**
     * 保存 saveTime 秒，小于0表示一直保存
     */
    public void put(String key, Serializable value, int saveTime) {
        // Example: saveTime 60 at clock t gives a deadline of t + 60000 ms. Any negative saveTime
        // stores -1, which never expires. The long literal keeps the multiplication from
        // overflowing int.
        long deadline = saveTime < 0 ? -1 : System.currentTimeMillis() + saveTime * 1000L;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(deadline);
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 不存在、已过期或读不出时返回 null，过期的会被删除
     */
    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        boolean expired;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            long deadline = in.readLong();
            // An entry counts as expired only once the clock is strictly past a non-negative
            // deadline.
            expired = deadline >= 0 && System.currentTimeMillis() > deadline;
            if (!expired) {
                return in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // Only an expired entry reaches this point. The stream is already closed here, so the file
        // can be deleted, whereas read errors return null and keep the file.
        f.delete();
        return null;
    }

    public boolean remove(String key) {
        return file(key).delete();
    }
}
