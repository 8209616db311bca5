/*
 * Checks item tables and quest progress through static calls. ItemDatabase supplies item text,
 * categories, prices, icons and per-level skill figures. QuestState supplies stage numbers,
 * chapter titles, task text and counters. The quest test changes shared static state, so it ends
 * with QuestState.reset to leave stage 0 for later tests.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ItemAndQuestTest
{
    @Test
    public void fullDescriptionsOfEachCategory()
    {
        assertEquals("Mũ hoàn hảo：Tấn công+5;Phòng thủ+40;Băng+16;", ItemDatabase.getFullDescription(4));
        assertEquals("Bồ đề tán C：Ma thuật+40;", ItemDatabase.getFullDescription(603));
        assertEquals("Trái lê：Đói+20;Kinh nghiệm+20;", ItemDatabase.getFullDescription(704));
        assertEquals("Máu xanh：Rồng-sinh vật được điều trị(Items nhiệm vụ, không thể vứt bỏ hoặc bán)", ItemDatabase.getFullDescription(800));
        assertEquals("Sách kinh nghiệm：Kinh nghiệm+20", ItemDatabase.getFullDescription(900));
        assertEquals("Lông vũ：Trở về thị trấn gần nhất", ItemDatabase.getFullDescription(901));
        // A negative id gives null, not an exception.
        assertNull(ItemDatabase.getFullDescription(-5));
    }

    @Test
    public void categoriesUseAndPrices()
    {
        // An out-of-range id falls to category 0 rather than failing, and is not usable.
        assertEquals(0, ItemDatabase.getCategory(-50));
        assertTrue(ItemDatabase.isEquipable(505));
        assertFalse(ItemDatabase.isEquipable(600));
        assertFalse(ItemDatabase.isUsable(-50));
        assertFalse(ItemDatabase.isUsable(800));
        assertTrue(ItemDatabase.isUsable(901));
        // 901 is usable but 902 is not, so usability is decided per id, not only by the hundreds
        // group.
        assertFalse(ItemDatabase.isUsable(902));
        assertTrue(ItemDatabase.isUsable(100));
        assertEquals(450, ItemDatabase.getSellPrice(4));
        assertEquals(5, ItemDatabase.getSellPrice(601));
        assertEquals(42, ItemDatabase.getIconSprite(800));
        assertEquals(26, ItemDatabase.getIconFrame(800));
        // The group list is an array, and entry 9 of group 2 is id 900.
        assertEquals(900, ItemDatabase.getGroupIds(2)[9]);
    }

    @Test
    public void skillFiguresStopAtTheLevelCap()
    {
        assertEquals(150, ItemDatabase.getUpgradeMaterialCount(0, 9));
        // Level -1 gives 0 for both material count and mana cost. Level -3 still gives effect 50,
        // so the two lookups treat negative levels differently.
        assertEquals(0, ItemDatabase.getUpgradeMaterialCount(0, -1));
        assertEquals(50, ItemDatabase.getEffectValue(0, -3));
        assertEquals(9, ItemDatabase.getEffectValue(8, 2));
        // Levels past the cap repeat the last figure: type 8 gives 9 at both level 2 and level 3.
        assertEquals(ItemDatabase.getEffectValue(8, 2), ItemDatabase.getEffectValue(8, 3));
        assertEquals(0, ItemDatabase.getManaCost(1, -1));
        assertEquals(42, ItemDatabase.getManaCost(1, 7));
        assertEquals(0, ItemDatabase.normalizeType(12));
        String detail = ItemDatabase.getDetailText(0, 9);
        // Asking for level 9 reports current and top level as 6, so the level shown is held at the
        // cap.
        assertTrue(detail.startsWith("Thần băng(Tác dụng):Triệu hồi thần băng giá。Lv hiện tại: 6,Cao nhất lv: 6。"));
        assertTrue(ItemDatabase.getDetailText(8, 2).endsWith("dịch chuyển khoảng cách144 Khoảng cách tiếp theo144"));
    }

    @Test
    public void questStagesTitlesAndTasks()
    {
        // The stage is stored as a short, so 40000 wraps to 40000 - 65536 = -25536.
        QuestState.setStage(40000);
        assertEquals(-25536, QuestState.stage);
        QuestState.setStage(499);
        // advance adds one, so 499 becomes 500, which is the chapter checked next.
        QuestState.advance();
        assertEquals(500, QuestState.stage);
        assertEquals("Khảo nghiệm cuối", QuestState.getChapterTitle());

        // reset puts a new counters array in place instead of zeroing the old one, so the held
        // reference still reads 2.
        short[] old = QuestState.counters;
        old[0] = 2;
        QuestState.reset();
        assertEquals(0, QuestState.stage);
        assertEquals(2, old[0]);
        assertNull(QuestState.getTaskDescription());
        QuestState.setStage(1300);
        assertNull(QuestState.getTaskDescription());

        QuestState.setStage(401);
        assertTrue(QuestState.getTaskDescription().endsWith("3 con gấu.&&killed burst bear:0/3"));
        // At stage 401 only kind 37 counts: the kind-38 call is ignored and counter 0 ends at 1.
        QuestState.killBear(38);
        QuestState.killBear(37);
        assertEquals(1, QuestState.counters[0]);
        QuestState.setStage(701);
        // At stage 701, collecting id 800 with count 3 adds 3 to counter 1, shown as 3/7.
        QuestState.collectGreenBlood(800, 3);
        assertTrue(QuestState.getTaskDescription().endsWith("&&Got<Green Blood>:3/7"));
        QuestState.reset();
    }
}
