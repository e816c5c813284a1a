/*
 * Keeps MQTT client persistence records in a Hashtable keyed by string. open creates the table,
 * and every read or write first calls ensureOpen, so any such call made before open throws
 * MqttPersistenceException.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttPersistable;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;

/**
 * Uses a memory based persistent data store. The data will not survive a
 * restart of the client or JVM.
 */
public class MemoryMqttPersistence implements MqttClientPersistence {

    public Hashtable<String, MqttPersistable> store;

    public MemoryMqttPersistence() {}

    public final void ensureOpen() throws MqttPersistenceException {
        if (store == null) {
            throw new MqttPersistenceException();
        }
    }

    /**
     * Each call replaces the table with an empty one and drops earlier records; clientId and
     * theConnection are not used.
     */
    public void open(String clientId, String theConnection) throws MqttPersistenceException {
        store = new Hashtable<>();
    }

    public boolean containsKey(String key) throws MqttPersistenceException {
        ensureOpen();
        return store.containsKey(key);
    }

    public MqttPersistable get(String key) throws MqttPersistenceException {
        ensureOpen();
        return store.get(key);
    }

    public Enumeration<String> keys() throws MqttPersistenceException {
        ensureOpen();
        return store.keys();
    }

    public void put(String key, MqttPersistable persistable) throws MqttPersistenceException {
        ensureOpen();
        store.put(key, persistable);
    }

    public void remove(String key) throws MqttPersistenceException {
        ensureOpen();
        store.remove(key);
    }

    /**
     * Empties the table but keeps it, so after close the other methods work on an empty store
     * without throwing; before open it does nothing.
     */
    public void close() throws MqttPersistenceException {
        if (store != null) {
            store.clear();
        }
    }

    public void clear() throws MqttPersistenceException {
        ensureOpen();
        store.clear();
    }
}
