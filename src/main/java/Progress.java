/*
 * Writes the game into one byte record of a record store and reads it back. save writes, in a
 * fixed order, the purchase-state bytes, the quest stage and counters, and then the hero's stage,
 * position, facing, attributes, hp, exp, gold and points. load must read the same fields in the
 * same order and widths, or every later field shifts. hasSave only tells whether a record exists.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The save, one record in a record store: the purchase states first, then the quest, then the
 * hero and its stage.
 */
public final class Progress
{
    private static final String STORE = "save";

    public static boolean hasSave()
    {
        try
        {
            // Opening with false throws when the store does not exist; the catch turns that into
            // no save.
            RecordStore store = RecordStore.openRecordStore(STORE, false);
            int count = store.getNumRecords();
            store.closeRecordStore();
            return count > 0;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public static void save()
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);

            // The array is written without a length prefix, so load reads back as many bytes as it
            // allocates, 6.
            out.write(SmsPurchase.purchaseStates);
            out.writeShort(QuestState.stage);
            // Each counter is written as a short, so values outside the short range wrap on
            // reload.
            for (int i = 0; i < QuestState.counters.length; i++)
                out.writeShort(QuestState.counters[i]);

            Hero hero = Hero.player;
            out.writeInt(hero.stage);
            out.writeInt(hero.x);
            out.writeInt(hero.y);
            out.writeInt(hero.dir);
            for (int i = 0; i < hero.attributes.length; i++)
                out.writeShort(hero.attributes[i]);
            out.writeInt(hero.hp);
            out.writeInt(hero.exp);
            out.writeLong(hero.gold);
            out.writeInt(hero.attributePoints);

            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            // The first save adds the record, which gets id 1 in a new store. Later saves
            // overwrite record 1 in place.
            if (store.getNumRecords() == 0)
                store.addRecord(data, 0, data.length);
            else
                store.setRecord(1, data, 0, data.length);
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the purchase states, new ones when there is no save; the rest only into an existing
     * Hero.player.
     */
    public static void load()
    {
        // The states are set to a fresh zeroed array before reading, so with no store they stay
        // all zero.
        SmsPurchase.purchaseStates = new byte[6];
        try
        {
            RecordStore store = RecordStore.openRecordStore(STORE, false);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            // The store is closed as soon as the record bytes are copied, and the fields are then
            // read from memory.
            store.closeRecordStore();

            in.readFully(SmsPurchase.purchaseStates);
            Hero hero = Hero.player;
            // With no hero yet, only the purchase states are taken and the rest of the record is
            // left unread.
            if (hero == null)
                return;

            QuestState.stage = in.readShort();
            for (int i = 0; i < QuestState.counters.length; i++)
                QuestState.counters[i] = in.readShort();

            hero.stage = in.readInt();
            // Java evaluates the arguments left to right, so x, y and dir are read in the order
            // save wrote them.
            hero.placeAt(in.readInt(), in.readInt(), in.readInt());
            for (int i = 0; i < hero.attributes.length; i++)
                hero.attributes[i] = in.readShort();
            hero.hp = in.readInt();
            hero.exp = in.readInt();
            hero.gold = in.readLong();
            hero.attributePoints = in.readInt();
        }
        catch (Exception e)
        {
        }
    }
}
