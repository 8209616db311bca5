/*
 * Holds static lookup tables for items and skills and turns an id into names, descriptive text,
 * prices and icons. Item methods split an id into a category row and an index column and read the
 * parallel arrays at that position. getFullDescription joins the name, an optional description and
 * the positive bonus entries chosen by category. Skill methods take a skill number 0 to 8, bound
 * the level by maxLevels and compute costs and effects from per-skill linear formulas, which
 * getDetailText strings together into one text. There is no instance state, and drawIcon is the
 * only member that draws, using the Graphics passed in.
 */
import javax.microedition.lcdui.Graphics;

public final class ItemDatabase
{
  // Item ids are encoded as category * 100 + index within the category.
  public static final byte getCategory(int itemId)
  {
    // Integer division truncates toward zero, so 607 gives 6 and -5 gives 0.
    return (byte)(itemId / 100);
  }

  public static final boolean isCategory(int itemId, byte category)
  {
    return getCategory(itemId) == category;
  }

  public static final boolean isEquipable(int itemId)
  {
    // Any id whose quotient is 5 or less counts, matching the six category rows that statBonuses
    // holds.
    return getCategory(itemId) <= 5;
  }

  public static final boolean isUsable(int itemId)
  {
    if (itemId < 0) return false;
    byte category = getCategory(itemId);
    if (category == 8)
      return false;
    // In category 9 only 900 and 901 pass, so 902 returns false; every other non-negative category
    // except 8, equipment included, returns true.
    if (category == 9)
    {
      return (itemId == 901) || (itemId == 900);
    }
    return true;
  }

  public static final String getName(int itemId)
  {
    // Any negative id throws ArrayIndexOutOfBoundsException, because either the quotient or the
    // remainder is negative. An index past the end of its category row also throws.
    return itemNames[(itemId / 100)][(itemId % 100)];
  }

  public static final String getFullDescription(int itemId)
  {
    // A negative id returns null here instead of throwing in getName.
    if (itemId < 0) return null;
    StringBuffer sb = new StringBuffer();
    sb.append(getName(itemId));
    // A full-width colon separates the name from the rest of the text.
    sb.append('：');

    // Rows 0 to 7 of itemDescriptions are null and row 9 has null entries, so both the row and the
    // entry are checked before appending.
    if ((itemDescriptions[(itemId / 100)] != null) && (itemDescriptions[(itemId / 100)][(itemId % 100)] != null))
      sb.append(itemDescriptions[(itemId / 100)][(itemId % 100)]);

    switch (getCategory(itemId))
    {
    case 0:
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
      // Only positive entries are written. Item 4 gives {5, 40, 0, 0, 0, 16, 0, 0, 0}, so the text
      // ends "Tấn công+5;Phòng thủ+40;Băng+16;".
      short[] bonuses = getStatBonuses(itemId);
      for (int i = 0; i < statNames.length; i++)
      {
        if (bonuses[i] > 0)
          sb.append(statNames[i]).append("+").append(bonuses[i]).append(";");
      }
      break;
    case 6:
      // Item 607 reads resourceBonuses row 7, {100, 100}, and appends "Máu+100;Ma thuật+100;".
      bonuses = getResourceBonuses(itemId);
      for (int i = 0; i < resourceNames.length; i++)
      {
        if (bonuses[i] > 0)
          sb.append(resourceNames[i]).append("+").append(bonuses[i]).append(";");
      }
      break;
    case 7:
      bonuses = getExtraBonuses(itemId);
      for (int i = 0; i < extraNames.length; i++)
      {
        if (bonuses[i] > 0)
          sb.append(extraNames[i]).append("+").append(bonuses[i]).append(";");
      }
      break;
    // Category 8 items get a fixed note instead of bonuses.
    case 8:
      sb.append("(Items nhiệm vụ, không thể vứt bỏ hoặc bán)");
      break;
    case 9:
      // Only 900 gets extra text; 901 ends after its description.
      if (itemId == 900)
        sb.append("Kinh nghiệm+20");
      break;
    }

    return sb.toString();
  }

  public static final short[] getStatBonuses(int itemId)
  {
    // statBonuses has rows only for categories 0 to 5, so a higher category throws.
    return statBonuses[(itemId / 100)][(itemId % 100)];
  }

  public static final short[] getResourceBonuses(int itemId)
  {
    // Only the index part is used, so 606 and 6 return the same row; getFullDescription calls it
    // only for category 6.
    return resourceBonuses[(itemId % 100)];
  }

  public static final short[] getExtraBonuses(int itemId)
  {
    // Like getResourceBonuses, this uses only the index; getFullDescription calls it only for
    // category 7.
    return extraBonuses[(itemId % 100)];
  }

  public static final int getPrice(int itemId)
  {
    // Every category 8 price is 0, so those items sell for 0 too.
    return prices[(itemId / 100)][(itemId % 100)];
  }

  public static final int getSellPrice(int itemId)
  {
    // Multiplying before dividing keeps the fraction: 1500 gives 450 and 17 gives 51 / 10 = 5.
    // Dividing 3 / 10 first would give 0.
    return getPrice(itemId) * 3 / 10;
  }

  public static final byte getIconSprite(int itemId)
  {
    // drawIcon passes this value to SpriteRegistry as the sprite id, while getIconFrame supplies
    // the frame within that sprite.
    return iconSprites[(itemId / 100)][(itemId % 100)];
  }

  public static final byte getIconFrame(int itemId)
  {
    // The frame comes from iconFrames at the same row and column as the sprite id.
    return iconFrames[(itemId / 100)][(itemId % 100)];
  }

  public static final void drawIcon(Graphics g, int itemId, int x, int y)
  {
    Sprite icon = SpriteRegistry.getSprite(getIconSprite(itemId));
    // If the registry returns null for the sprite id, nothing is drawn.
    if (icon != null)
      icon.drawFrame(g, getIconFrame(itemId), x, y);
  }

  public static short[] getGroupIds(int group)
  {
    // Returns the stored row itself, for groups 0 to 3. Groups 2 and 3 mix a consumable category
    // with ids 900 and 901.
    return groupIds[group];
  }

  public static int getMaxLevel(int skill)
  {
    // Indexes maxLevels directly, so a skill outside 0 to 8 throws ArrayIndexOutOfBoundsException.
    return maxLevels[skill];
  }

  public static int getUpgradeMaterialCount(int skill, int level)
  {
    // Only negative levels return 0. The level is then capped at maxLevels[skill], so upgrades past
    // the cap keep costing the capped amount. For example, skill 0 at level 9 gives 25 + 25 * 5 =
    // 150. A skill outside 0 to 8 throws in getMaxLevel before the switch.
    if (level < 0) {
      return 0;
    }
    if (level >= getMaxLevel(skill)) {
      level = getMaxLevel(skill);
    }
    switch (skill)
    {
    case 0:
      return 25 + 25 * level;
    case 1:
      return 26 + 25 * level;
    case 2:
      return 27 + 25 * level;
    case 3:
      return 28 + 25 * level;
    case 4:
      return 10 + 10 * level;
    case 5:
      return 10 + 10 * level;
    case 6:
      return 10 + 10 * level;
    case 7:
      return 10 + 10 * level;
    case 8:
      return 30 + 30 * level;
    }
    return 0;
  }

  public static final int getEffectValue(int skill, int level)
  {
    // Unlike getUpgradeMaterialCount and getManaCost, a negative level is raised to 0 rather than
    // returned early, so skill 0 at level -3 gives 50.
    if (level < 0)
      level = 0;
    if (level >= getMaxLevel(skill)) {
      level = getMaxLevel(skill);
    }
    // Skill 2 at level 3 gives 50 + 27 * 3 = 131. Skill 8 runs from 7 to 9 because its maximum
    // level is 2.
    switch (skill)
    {
    case 0:
      return 50 + 25 * level;
    case 1:
      return 50 + 26 * level;
    case 2:
      return 50 + 27 * level;
    case 3:
      return 50 + 28 * level;
    case 4:
      return 2;
    case 5:
      return 2;
    case 6:
      return 2;
    case 7:
      return 2;
    case 8:
      return 7 + level;
    }
    return 10;
  }

  public static final int getManaCost(int skill, int level)
  {
    // A level above the cap is lowered to it: skill 3 at level 7 is treated as 5, giving 20 + 6 *
    // 5 = 50. Skills 4 to 7 cost nothing.
    if (level < 0) {
      return 0;
    }
    if (level >= getMaxLevel(skill)) {
      level = getMaxLevel(skill);
    }
    switch (skill)
    {
    case 0:
      return 16 + 4 * level;
    case 1:
      return 17 + 5 * level;
    case 2:
      return 18 + 6 * level;
    case 3:
      return 20 + 6 * level;
    case 4:
      return 0;
    case 5:
      return 0;
    case 6:
      return 0;
    case 7:
      return 0;
    case 8:
      return 30 + 5 * level;
    }
    return 10;
  }

  	private static String getTypeLabel(int skill)
	  {
	    // Skills 0 to 3, 4 to 7 and 8 form three label groups; any other number gets an empty
	    // string.
	    switch (skill)
    {
    case 0:
    case 1:
    case 2:
    case 3:
      return "Tác dụng";
    case 4:
    case 5:
    case 6:
    case 7:
      return "Bị động";
    case 8:
      return "Hỗ trợ";
    }
    return "";
	  }

  		public static final String getSkillName(int skill)
  		{
    			// No bounds check here, so a skill outside 0 to 8 throws.
    			return skillNames[skill];
  		}

	  public static final String getDetailText(int skill, int currentLevel)
	  {
		  // The level is clamped to 0 through maxLevels[skill] and shown one-based. For skill
		  // 0, the clamped value 5 displays as "Lv hiện tại: 6, Cao nhất lv: 6".
		  if (currentLevel < 0) currentLevel = 0;
		  if (currentLevel > getMaxLevel(skill)) currentLevel = getMaxLevel(skill);
	    StringBuffer sb = new StringBuffer();
	
	    // Text order is name, type label, description, levels, material cost, mana cost, then the
	    // current and next effect.
	    sb.append(getSkillName(skill)).append("(").append(getTypeLabel(skill)).append("):");
	    sb.append(skillDescriptions[skill]);
	    sb.append("。");
	
	    sb.append("Lv hiện tại: ").append(currentLevel + 1).append(",Cao nhất lv: ").append(getMaxLevel(skill) + 1).append("。");
	    sb.append("Đá phép thuật để nâng cấp: ").append(getUpgradeMaterialCount(skill, currentLevel)).append("。");
	    sb.append("Hao tổn ma thuật: ").append(getManaCost(skill, currentLevel)).append("。");
	
	    switch (skill)
	    {
	    case 0:
	    case 1:
	    case 2:
	    case 3:
	      sb.append("Tấn công").append(getEffectValue(skill, currentLevel));
	      // currentLevel + 1 is capped again inside getEffectValue, so at the top level both
	      // numbers match: skill 0 at level 5 shows 175 twice.
	      sb.append(" Tấn công cấp độ tiếp theo: ").append(getEffectValue(skill, currentLevel + 1));
	      break;
	    case 4:
	      // For skills 4 to 7 getEffectValue is 2 at every level, so the current and next values
	      // always read +2.
	      sb.append("Thuộc tính băng+").append(getEffectValue(skill, currentLevel));
	      sb.append(" thuộc tính cấp tiếp theo+").append(getEffectValue(skill, currentLevel + 1));
	      break;
	    case 5:
	      sb.append("Thuộc tính lửa+").append(getEffectValue(skill, currentLevel));
	      sb.append(" thuộc tính cấp tiếp theo+").append(getEffectValue(skill, currentLevel + 1));
	      break;
	    case 6:
	      sb.append("thuộc tính Sét+").append(getEffectValue(skill, currentLevel));
	      sb.append(" thuộc tính cấp tiếp theo+").append(getEffectValue(skill, currentLevel + 1));
	      break;
	    case 7:
	      sb.append("Độc tố thuộc tính ăn mòn+").append(getEffectValue(skill, currentLevel));
	      sb.append(" thuộc tính cấp tiếp theo+").append(getEffectValue(skill, currentLevel + 1));
	      break;
	    case 8:
	      // The effect value is multiplied by 16 for display. At skill 8 level 2, that is (7 +
	      // 2) * 16 = 144.
	      sb.append("dịch chuyển khoảng cách").append(getEffectValue(skill, currentLevel) * 16);
	      sb.append(" Khoảng cách tiếp theo").append(getEffectValue(skill, currentLevel + 1) * 16);
	    }
	
	    return sb.toString();
		}

  	public static final int getCategoryCount()
  	{
    		return 43;
  	}

	  public static final int normalizeType(int skill)
	  {
	    // Skills 0 to 8 map to themselves; any other id falls back to 0.
	    switch (skill)
	    {
	    case 0:
	      return 0;
	    case 1:
	      return 1;
	    case 2:
	      return 2;
	    case 3:
	      return 3;
	    case 4:
	      return 4;
	    case 5:
	      return 5;
	    case 6:
	      return 6;
	    case 7:
	      return 7;
	    case 8:
	      return 8;
	    }
	    return 0;
	  }

  	/**
  	 * Rows are categories and columns are indices within them, matching id = category * 100 +
  	 * index. Rows of itemNames, prices, iconSprites and iconFrames must have equal lengths for each
  	 * category.
  	 */
  	public static String[][] itemNames = 
		{  
		    { "Mũ sự sống", "Mũ giận dữ", "Mũ sói", "Mũ địa ngục", "Mũ hoàn hảo", "Mũ ánh sáng" },  
		    { "Giáp sự sống", "Giáp giận dữ", "Giáp sói", "Giáp địa ngục", "Giáp hoàn hảo", "Giáp ánh sáng" },  
		    { "Bùa sinh mệnh", "Bùa giận dữ", "Bùa sói", "Bùa ác mộng", "Bùa hoàn hảo", "Bùa ánh sáng" },  
		    { "Nhẫn sự sống", "Nhẫn giận dữ", "Nhẫn sói", "Nhẫn địa ngục", "Nhẫn hoàn hảo", "Nhẫn ánh sáng" },  
		    { "Cung huyết thần", "Cung giận dữ", "Cung tru", "Cung địa ngục", "Cung hoàn hảo", "Cung thần" },  
		    { "Giày sự sống", "Giày giận dữ", "Giày sói", "Giày địa ngục", "Giày hoàn hảo", "Giày ánh sáng" },  
		    { "Kim sang dược C", "Kim sáng dược B", "Kim sang dược A", "Bồ đề tán C", "Bồ đề tán B", "Bồ đề tán A", "Kim đan dược C", "Kim đan dược B", "Kim đan dược A" },  
		    { "Trái cam", "Trái lựu", "Trái nho", "Quả táo", "Trái lê" },  
		    { "Máu xanh", "Còi sáo", "Pha lê băng", "Búa lửa", "Đá ánh sáng", "Xương sọ", "Đá Ký Ức" },  
		    { "Sách kinh nghiệm", "Lông vũ", "Tiền", "Đá phép thuật" } 
		};
  
  	/**
  	 * Has ten rows to match the ten categories; rows 0 to 7 are null, so getFullDescription checks
  	 * the row first.
  	 */
  	public static String[][] itemDescriptions = 
		{  
				null, null, null, null, null, null, null, null, 
		    { "Rồng-sinh vật được điều trị", "Có thể triệu tập được thú cưng rồng lửa", "Cổ vật - Biểu tượng của băng giá", "Cổ vật - tượng trưng cho sức mạnh", "Cổ vật - Khắc tinh của bóng đêm", "Đại ma vương", "Đá ký ức lưu trữ lại những ký ức" }, { null, "Trở về thị trấn gần nhất", null, "Kỹ năng phép thuật được sử dụng để tìm hiểu" }
  		}; 

  	/**
  	 * Order matches the nine columns of each statBonuses entry, and getFullDescription loops over
  	 * this length, so each entry needs at least nine values.
  	 */
  	public static final String[] statNames = 
		{ 
				"Tấn công", 
				"Phòng thủ", 
				"Chí mạng", 
				"Né tránh", 
				"Hit", 
				"Băng", 
				"Lửa cháy", 
				"Sấm sét", 
				"Độc tố ăn mòn" 
		};
  
  	/**
  	 * Indexed as [category 0 to 5][index 0 to 5][stat column].
  	 */
  	public static final short[][][] statBonuses = 
		{  
				{ { 0, 4, 1, 0, 0, 3, 0, 0, 0 }, { 0, 10, 0, 2, 0, 6, 0, 0, 0 }, { 0, 20, 0, 0, 3, 9, 0, 0, 0 }, { 0, 30, 0, 0, 0, 12, 4, 0, 0 }, { 5, 40, 0, 0, 0, 16, 0, 0, 0 }, { 0, 50, 0, 0, 0, 20, 0, 6, 0 } },
				{ { 0, 5, 0, 0, 0, 0, 3, 1, 0 }, { 0, 12, 0, 0, 0, 0, 6, 0, 2 }, { 0, 25, 0, 0, 0, 3, 9, 0, 0 }, { 0, 35, 0, 0, 4, 0, 12, 0, 0 }, { 0, 60, 0, 5, 0, 0, 16, 0, 0 }, { 0, 70, 6, 0, 0, 0, 20, 0, 0 } },
				{ { 0, 1, 0, 0, 10, 0, 0, 3, 0 }, { 0, 0, 2, 0, 20, 0, 0, 6, 0 }, { 0, 0, 0, 3, 30, 0, 0, 9, 0 }, { 0, 0, 0, 0, 40, 4, 0, 12, 0 }, { 0, 0, 0, 0, 50, 0, 5, 16, 0 }, { 0, 0, 0, 0, 60, 0, 0, 20, 6 } },
				{ { 0, 0, 0, 3, 0, 0, 0, 1, 3 }, { 0, 0, 0, 6, 0, 0, 2, 0, 6 }, { 0, 0, 0, 9, 0, 3, 0, 0, 9 }, { 0, 0, 0, 15, 4, 0, 0, 0, 12 }, { 0, 0, 5, 20, 0, 0, 0, 0, 16 }, { 0, 6, 0, 25, 0, 0, 0, 0, 20 } },
				{ { 5, 1, 5, 0, 0, 0, 0, 0, 0 }, { 12, 0, 10, 2, 0, 0, 0, 0, 0 }, { 23, 0, 15, 0, 3, 0, 0, 0, 0 }, { 40, 0, 20, 0, 0, 4, 0, 0, 0 }, { 55, 0, 25, 0, 0, 0, 5, 0, 0 }, { 80, 0, 30, 0, 0, 0, 0, 6, 0 } },
				{ { 0, 3, 1, 0, 0, 8, 0, 0, 0 }, { 0, 14, 3, 0, 0, 0, 8, 0, 0 }, { 0, 20, 9, 0, 0, 0, 0, 8, 0 }, { 0, 30, 15, 0, 0, 0, 0, 0, 8 }, { 0, 40, 21, 0, 8, 0, 0, 0, 0 }, { 0, 50, 25, 8, 0, 0, 0, 0, 0 } } 
		};
  	/**
  	 * Names the two columns of resourceBonuses.
  	 */
  	public static final String[] resourceNames = { "Máu", "Ma thuật" };
  
  	/**
  	 * Nine rows, one for each category 6 item, indexed by the id's last two digits.
  	 */
  	public static final short[][] resourceBonuses = { { 40, 0 }, { 100, 0 }, { 200, 0 }, { 0, 40 }, { 0, 100 }, { 0, 200 }, { 40, 40 }, { 100, 100 }, { 200, 200 } };
  
  /**
   * Names the two columns of extraBonuses.
   */
  public static final String[] extraNames = { "Đói", "Kinh nghiệm" };
  
  /**
   * Five rows, one for each category 7 item, indexed like resourceBonuses.
   */
  public static final short[][] extraBonuses = { { 10, 0 }, { 20, 0 }, { 35, 0 }, { 10, 10 }, { 20, 20 } };
  
  /**
   * getSellPrice derives the sell value from these as 30 percent, rounded down.
   */
  public static final short[][] prices = { { 100, 300, 500, 800, 1500, 3600 }, { 100, 300, 500, 800, 1600, 3700 }, { 100, 300, 500, 800, 1600, 3400 }, { 100, 300, 500, 800, 1700, 3300 }, { 100, 300, 500, 800, 1900, 3800 }, { 100, 300, 500, 800, 1300, 3200 }, { 8, 17, 40, 9, 20, 45, 15, 32, 80 }, { 10, 15, 20, 30, 50 }, { 0, 0, 0, 0, 0, 0, 0 }, { 200, 100, 0, 100 } };
  
  public static final byte[][] iconSprites = { { 42, 42, 42, 42, 42, 42 }, { 42, 42, 42, 42, 42, 42 }, { 42, 42, 42, 42, 42, 42 }, { 42, 42, 42, 42, 42, 42 }, { 42, 42, 42, 42, 42, 42 }, { 42, 42, 42, 42, 42, 42 }, { 42, 42, 42, 42, 42, 42, 42, 42, 42 }, { 42, 42, 42, 42, 42 }, { 42, 42, 42, 42, 42, 42, 42 }, { 42, 42, 42, 42 } };
  
  /**
   * Several items in a category share a frame; in category 6, items 600 to 602 all use frame 18.
   */
  public static final byte[][] iconFrames = { { 0, 1, 2, 0, 1, 2 }, { 3, 4, 5, 3, 4, 5 }, { 6, 7, 8, 6, 7, 8 }, { 9, 10, 11, 9, 10, 11 }, { 12, 13, 14, 12, 13, 14 }, { 15, 16, 17, 15, 16, 17 }, { 18, 18, 18, 19, 19, 19, 20, 20, 20 }, { 21, 22, 23, 24, 25 }, { 26, 27, 28, 29, 30, 31, 36 }, { 32, 33, 34, 35 } };
  
  /**
   * Each row holds complete item ids, not indices, so its values go straight to the item methods.
   */
  public static short[][] groupIds = { { 400, 401, 402, 403, 404, 405, 200, 201, 202, 203, 204, 205, 300, 301, 302, 303, 304, 305 }, { 0, 1, 2, 3, 4, 5, 100, 101, 102, 103, 104, 105, 500, 501, 502, 503, 504, 505 }, { 600, 601, 602, 603, 604, 605, 606, 607, 608, 900, 901 }, { 700, 701, 702, 703, 704, 900, 901 } };
  
  /**
   * This array is indexed by skill 0 to 8, in the same order as skillNames and
   * skillDescriptions. Each value is the highest zero-based level.
   */
  public static byte[] maxLevels = { 5, 5, 5, 5, 19, 19, 19, 19, 2 };
  
  /**
   * Parallel to skillDescriptions and maxLevels, indexed by skill 0 to 8.
   */
  public static final String[] skillNames = { "Thần băng", "Chim lửa", "Sấm sét", "Độc tố", "Băng giá", "Mũi tên lửa", "Mũi tên sét", "Độc tố", "Dịch chuyển" };

  public static final String[] skillDescriptions = { "Triệu hồi thần băng giá", "Triệu hồi thần lửa", "Triệu hồi thần sét", "Bomb phát độc", "Nâng cao đề kháng băng giá của anh hùng", "Nâng cao đề kháng lửa của anh hùng", "Nâng cao đề kháng sấm sét của anh hùng", "Nâng cao đề kháng độc tố của anh hùng", "Thiên biến vạn hóa" };
}
