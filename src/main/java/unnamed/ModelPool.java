/*
 * Keeps one pool of reusable Model instances per concrete class. obtain reuses a pooled instance
 * or creates a new one, then fills it with args, and recycle hands instances back to the pool of
 * their own class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ModelPool {

    public static ModelPool INSTANCE = new ModelPool();

    public static ModelPool getInstance() { return INSTANCE; }

    public <T extends Model> T obtain(Class<T> cls, Object... args) {
        ModelPoolEntry<T> pool = getPool(cls);
        T model = pool.acquire();

        if (model == null) {
            try {
                // Needs an accessible no-argument constructor; any failure is reported and obtain
                // returns null.
                model = cls.newInstance();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }

        if (model != null) {
            // fill runs on reused and new instances alike, so a recycled model's old state must be
            // overwritten by fill.
            model.fill(args);
        }

        return model;
    }

    public <T extends Model> void recycle(T model) {
        // Null, PermanentModel and SharedModel instances are never pooled, so a later obtain can't
        // hand out an instance that is still held elsewhere.
        if (model != null
                && !(model instanceof PermanentModel)
                && !(model instanceof SharedModel)) {
            // The key is the runtime class, so a subclass goes back to its own pool, not its
            // parent's.
            Class<T> cls = (Class<T>) model.getClass();
            ModelPoolEntry<T> pool = getPool(cls);
            pool.release(model);
        }
    }

    /**
     * Only the map lookup and insert are synchronized; whether acquire and release are thread-safe
     * depends on ModelPoolEntry.
     */
    public final synchronized <T extends Model> ModelPoolEntry<T> getPool(Class<T> cls) {
        ModelPoolEntry<T> pool = (ModelPoolEntry<T>) pools.get(cls);
        if (pool == null) {
            pool = new ModelPoolEntry<T>();
            pools.put(cls, pool);
        }
        return pool;
    }

    public Map<Class<? extends Model>, ModelPoolEntry<? extends Model>> pools = new HashMap<>();
}
