/**
 * Holds a single global quest progress as static state: a stage number and a small array of
 * progress counters. setStage, advance and reset move the stage directly, while killBear and
 * collectGreenBlood count progress only at one particular stage each and step the stage forward
 * once their target is reached. getChapterTitle and getTaskDescription turn the current stage into
 * text by indexing the two tables with the chapter and step parts of the stage. Everything is
 * static, so every caller shares one progress. Counters are cleared only by reset, not when the
 * stage changes.
 */
public final class QuestState {
  // stage / 100 is the chapter index, stage % 100 the step within it
  public static short stage;
  /**
   * Slot 0 counts bear kills during stage 401 and slot 1 counts collected green blood during stage
   * 701; getTaskDescription reads these same slots to show progress.
   */
  public static short[] counters = new short[10];
  
  
  /**
   * Moves one step within the current chapter, for example 401 to 402; from step 99 the increment
   * carries into the next chapter, so 499 becomes 500.
   */
  public static final void advance() {
    stage++;
  }
  
  /**
   * The cast keeps only the low 16 bits, so values outside the short range wrap: 70000 becomes
   * 4464 (70000 minus 65536).
   */
  public static final void setStage( int newStage ){
    stage = (short)newStage;
  }
  
  /**
   * A fresh zeroed array replaces the old one rather than clearing it in place, so any code still
   * holding the old array reference keeps the old values.
   */
  public static final void reset() {
    stage = 0;
    counters = new short[10];
  }
  
  /**
   * Counts a kill only when the stage is 401 and the mob id is 37; calls at any other stage are
   * ignored. Tracing from 2 kills: the counter becomes 3, the message shows 3/3, and the second
   * check then advances the stage to 402, so later kills no longer match. Because counters survive
   * setStage, returning to 401 with the counter already at 3 advances on the next matching kill
   * without showing a message.
   */
  public static final void killBear( int mob ) {
    if (stage == 401 && mob == 37) {
      if (counters[0] < 3) {
        counters[0]++;
        Hero.showMessage("Gi\u1ebft G\u1ea5u:" + counters[0] + "/3");
      }
      // This is a separate check and not an else branch, so the kill that brings the count to 3
      // also advances the stage in the same call.
      if (counters[0] >= 3) {
        QuestState.advance();
      }
    }
  }
  
  /**
   * Only stage 701 with item 800 counts. count is added as given, so the counter can pass 7: 6
   * plus 3 shows 9/7 and still advances to 702.
   */
  public static final void collectGreenBlood( int itemId, int count ) {
    // The counter only changes at this stage and for this item, so pickups made earlier or later
    // in the quest do not count toward the seven.
    if (QuestState.stage == 701 && itemId == 800) {
      if (counters[1] < 7) {
        counters[1] += count;
        Hero.showMessage("Nh\u1eb7t <M\u00e1u xanh>: " + counters[1] + "/7");
        
      }
      // Because this check runs after the add, the pickup that reaches or passes 7 moves the stage
      // to 702 in the same call. Incrementing stage here has the same effect as calling advance.
      if (counters[1] >= 7) {
        stage++;
      }
    }
  }
  
  /**
   * Indexed by stage / 100. The table has twenty entries, so only chapters 0 to 19 have a title.
   */
  public final static String[] chapterTitles = new String[] { 
      "\u00C1c m\u1ed9ng",
      "Th\u1ee9c t\u1ec9nh",
      "\u0110\u1ebfn g\u1eb7p c\u00f4 g\u00E1i",
      "B\u00e1o c\u00e1o tham gia qu\u00e2n \u0111\u1ed9i",
      "Kh\u1EA3o nghi\u1EC7m \u0111\u1EA7u ti\u00EAn",
      "Kh\u1EA3o nghi\u1EC7m cu\u1ed1i",
      "Kh\u1EE7ng ho\u1EA3ng \u1edF b\u00f3ng t\u1ed1i",
      "C\u1EE9u s\u1ed1ng r\u1ed3ng R\u1ed3ng con.",
      "Ph\u00E1p s\u01B0",
      "b\u1ea3o h\u1ed9 tr\u01B0\u1edfng l\u00E0ng",
      "B\u1ea3o v\u1ec7 b\u1ecb m\u1EA5t t\u00EDch",
      "\u0110\u00E1nh th\u1ee9c Druid",
      "Emma m\u1EA5t t\u00EDch",
      "Ph\u00E2n t\u00EDch t\u00ECnh h\u00ECnh",
      "C\u1ED5 v\u1EADt pha l\u00EA",
      "C\u1ED5 v\u1EADt b\u00FAa l\u1EEDa",
      "C\u1ED5 v\u1EADt \u0110\u00E1 \u00E1nh s\u00e1ng",
      "H\u1ed3i ph\u1ee5c phong \u1EA5n",
      "K\u1EBFt th\u00FAc Ma Qu\u1EF7",
      "Ca kh\u00FAc kh\u1EA3i ho\u00E0n"};
  
  /**
   * Each row is a chapter, indexed by stage / 100, and each entry in a row is a step, indexed by
   * stage % 100. The table has twenty rows to match chapterTitles. Chapters 0, 1, 13 and 17 have
   * null rows. A row's length limits the valid steps: chapter 4 has four entries, so stages 400 to
   * 403 are valid. Some entries use "&&" to join a second part, the same marker getTaskDescription
   * uses to append counters.
   */
  public final static String[][] taskDescriptions = new String[][]{
      null,null,
      {
        "T\u00ecm <Emma> v\u00e0 n\u00f3i chuy\u1EC7n v\u1edbi c\u00f4 g\u00e1i, <Emma> \u0111ang \u0111\u1EE3i ngo\u00E0i c\u1EEDa [Nh\u00e0 Kane]."
      },
      {
        "T\u00ecm <Tr\u01B0\u1edfng gi\u00e1m h\u1ed9>, \u0111\u1EC3 xin \u0111\u01B0\u1EE3c tham gia v\u00E0o l\u1EF1c l\u01B0\u1EE3ng b\u1EA3o h\u1ed9."
      },
      {
        "T\u00ecm <Thi\u00EAn ch\u00FAa (Jialin Na)> \u0111\u1EC3 ho\u00E0n th\u00E0nh cu\u1ed9c \u0111\u1ed1i tho\u1EA1i",
        "\u0110\u1EBFn [N\u01A1i s\u0103n b\u1eafn] ti\u00eau di\u1EC7t 3 con g\u1EA5u.",
        "B\u00E1o c\u00e1o k\u1EBFt qu\u1EA3 \u0111\u00E0o t\u1EA1o l\u1EA1i cho Thien Ch\u00FAa",
        "B\u00E1o c\u00e1o k\u1EBFt qu\u1EA3 \u0111\u00E0o t\u1EA1o l\u1EA1i cho Thien Ch\u00FAa"
      },
      {
        "Quay l\u1EA1i g\u1EB7p <Tr\u01B0\u1edfng gi\u00e1m h\u1ed9> \u0111\u1EC3 b\u00E1o c\u00e1o v\u1EC1 kh\u00F3a \u0111\u00E0o t\u1EA1o."
      },
      {
        "\u0110i \u0111\u1EBFn [Thung l\u0169ng b\u00f3ng \u0111\u00eam] \u0111i\u1EC1u tra t\u00ECnh h\u00ECnh.",
        "\u0110i \u0111\u1EBFn [Thung l\u0169ng b\u00f3ng \u0111\u00eam] \u0111\u1EA9y l\u00f9i ma qu\u1EF7.",
        "G\u1EB7p <Tr\u01B0\u1edfng gi\u00e1m h\u1ed9> \u0111\u1EC3 b\u00E1o c\u00e1o."
      },
      {
        "\u0110\u1EBFn ch\u1ED7 <B\u00e1c s\u0129 th\u00FA (Phil)> \u0111\u1EC3 h\u1ecfi th\u0103m s\u1EE9c kh\u1ecfe con R\u1ED3ng.",
        "\u0110\u1EBFn [\u0110\u1ED3ng c\u1ecf sao] Ti\u00eau di\u1EC7t qu\u00E1i v\u1EADt, v\u00E0 thu th\u1EADp 7 l\u1ecd m\u00e1u m\u00e0u xanh c\u1EE7a qu\u00E1i v\u1EADt.",
        "Mang <M\u00e1u xanh> v\u1ec1 cho Phil."
      },
      {
        "\u0110\u1EBFn [Ph\u00f2ng ma thu\u1EADt] h\u1ecfi <Bacchus> v\u1EC1 ph\u00e9p thu\u1EADt tri\u1ec7u h\u1ED3i th\u00FA nu\u00f4i.",
        "\u0110i \u0111\u1EBFn [\u0110\u1EC1n th\u1EDD b\u00f3ng \u0111\u00EAm] \u0111\u1EC3 t\u00ecm l\u1EA1i c\u00F2i s\u00E1o \u0111\u00E3 m\u1EA5t.",
        "\u0110i \u0111\u1EBFn [\u0110\u1EC1n th\u1EDD b\u00f3ng \u0111\u00EAm] \u0111\u1EC3 t\u00ecm l\u1EA1i c\u00F2i s\u00E1o \u0111\u00E3 m\u1EA5t.",
        "\u0110i \u0111\u1EBFn [\u0110\u1EC1n th\u1EDD b\u00f3ng \u0111\u00EAm] \u0111\u1EC3 t\u00ecm l\u1EA1i c\u00F2i s\u00E1o \u0111\u00E3 m\u1EA5t.",
        "Mang c\u00F2i s\u00E1o v\u1EC1 cho <Bacchus>"
      },
      {
        "\u0110i \u0111\u1EBFn [Ph\u00f2ng n\u1EEF th\u1EA7n] t\u00ecm g\u1EB7p tr\u01B0\u1edfng l\u00e0ng b\u00E1o c\u00e1o t\u00ecnh h\u00ecnh, [Ph\u00f2ng n\u1EEF th\u1EA7n] l\u00e0 m\u1ed9t h\u00ecnh vu\u00f4ng \u1edf ph\u00EDa tr\u00EAn c\u00F9ng t\u00f2a nh\u00e0."
      },
      {
        "\u0110\u1EBFn [Hang \u1ED5 Chu\u1ed9t] ph\u00EDa s\u00E2u c\u1EE7a [Hang chu\u1ed9t], \u0111\u1EC3 t\u00ecm l\u00ednh g\u00e1c b\u1EA3o v\u1EC7 b\u1ecb m\u1EA5t t\u00EDch.",
        "\u0110\u1EBFn [Hang \u1ED5 Chu\u1ed9t] ph\u00EDa s\u00E2u c\u1EE7a [Hang chu\u1ed9t], \u0111\u1EC3 t\u00ecm l\u00ednh g\u00e1c b\u1EA3o v\u1EC7 b\u1ecb m\u1EA5t t\u00EDch.",
        "\u0110\u1EBFn [Hang \u1ED5 Chu\u1ed9t] ph\u00EDa s\u00E2u c\u1EE7a [Hang chu\u1ed9t], \u0111\u1EC3 t\u00ecm l\u00ednh g\u00e1c b\u1EA3o v\u1EC7 b\u1ecb m\u1EA5t t\u00EDch.",
        "Tr\u1EDF l\u1EA1i [Ph\u00f2ng N\u1EEF th\u1EA7n] b\u00E1o c\u00e1o v\u1edbi tr\u01B0\u1edfng l\u00e0ng"
      },
      {
        "T\u1edbi [Ng\u00f4i \u0111\u1ec1n th\u1ea7n b\u00ED] th\u1EE9c t\u1EC9nh v\u00F2m cung c\u1EE7a Druid." +
          "&&B\u1EA3n \u0111\u1ed3: T\u1EA1i [Th\u1ecb tr\u1EA5n] \u0111i \u0111\u1EBFn h\u01B0\u1edbng \u0111\u00F4ng nam [Khu r\u1EEBng l\u00E3ng qu\u00EAn] l\u1ED1i v\u00E0o ch\u1ec9 c\u1EA7n \u0111i b\u1ed9."
      },
      {
        "\u0110\u1EBFn [Ph\u00f2ng ma thu\u1EADt] \u0111\u1EC3 t\u00ecm Emma.",
        "\u0110\u1EBFn [Ph\u00f2ng ma thu\u1EADt] \u0111\u1EC3 t\u00ecm Emma.",
        "\u0110\u1EBFn [Ph\u00f2ng ma thu\u1EADt] \u0111\u1EC3 t\u00ecm Emma.",
        "\u0110\u1EBFn [Ph\u00f2ng ma thu\u1EADt] \u0111\u1EC3 t\u00ecm Emma.",
        "\u0110\u1EBFn [Ph\u00f2ng ma thu\u1EADt] \u0111\u1EC3 t\u00ecm Emma."
      },
      null,
      {
        "\u0110\u1EBFn [T\u00E2m b\u00E3o] t\u00ecm <R\u1ed3ng b\u0103ng (Quill)> \u0111\u1EC3 l\u1EA5y v\u1EADt ph\u1EA9m <B\u0103ng pha l\u00EA>." +
          "&&B\u1EA3n \u0111\u1ed3: T\u1EEB [\u0110\u1ed3ng c\u1ecf sao], \u0111i \u0111\u1EBFn g\u00F3c b\u00EAn tr\u00E1i c\u1EE7a giao l\u1ED9. V\u00E0o <Khu v\u1EF1c b\u00E3o l\u1EA1nh> sau \u0111\u00F3 \u0111i t\u00ecm \u0111\u01B0\u1EDDng \u0111\u1EBFn [T\u00E2m b\u00E3o].",
        "\u0110\u1EBFn [T\u00E2m b\u00E3o] t\u00ecm <R\u1ed3ng b\u0103ng (Quill)> \u0111\u1EC3 l\u1EA5y v\u1EADt ph\u1EA9m <B\u0103ng pha l\u00EA>.",
        "\u0110\u1EBFn [T\u00E2m b\u00E3o] t\u00ecm <R\u1ed3ng b\u0103ng (Quill)> \u0111\u1EC3 l\u1EA5y v\u1EADt ph\u1EA9m <B\u0103ng pha l\u00EA>.",
        "Mang <B\u0103ng pha l\u00EA> cho v\u00F2m cung Druid."
      },
      {
        "\u0110i \u0111\u1EBFn [Ph\u00E1o \u0111\u00E0i S\u1EA5m] t\u00ecm c\u1ED5 v\u1EADt <B\u00FAa l\u1EEDa>." +
          "&&B\u1EA3n \u0111\u1ed3: T\u1edbi [Thung l\u0169ng b\u00f3ng \u0111\u00eam], \u0111i v\u1EC1 ph\u00EDa g\u00F3c b\u00EAn tr\u00E1i c\u1EE7a con \u0111\u01B0\u1EDDng [Chi\u1EBFn tr\u01B0\u1EDDng S\u1EA5m s\u00E9t] sau \u0111\u00F3 \u0111i t\u00ecm \u0111\u01B0\u1EDDng \u0111\u1EC3 \u0111\u1EBFn [Ph\u00E1o \u0111\u00E0i S\u1EA5m]",
        "\u0110i \u0111\u1EBFn <hang \u1ed5 \u0111\u1ecba ng\u1ee5c>, L\u1EA5y \u0111\u1EA7u c\u1EE7a <Ch\u00FAa t\u1EC3 nham th\u1EA1ch> v\u00E0 \u0111\u01B0a cho <Gia t\u1ed9c fengren (Qiu Terre)>." +
          "&&B\u1EA3n \u0111\u1ed3: T\u1EEB [Ph\u00E1o \u0111\u00E0i S\u1EA5m] d\u1EABn \u0111\u1EBFn g\u00F3c b\u00EAn tr\u00E1i [X\u01B0\u01A1ng n\u00FAi], v\u00E0 sau \u0111\u00F3 \u0111i t\u1EA5t c\u1EA3 c\u00E1c n\u01A1i \u0111\u1EC3 ti\u1EBFp c\u1EADn [hang \u1ed5 \u0111\u1ecba ng\u1ee5c].",
        "Gi\u1EBFt <Ch\u00FAa t\u1EC3 nham th\u1EA1ch> v\u00E0 mang c\u00E1i \u0111\u1EA7u v\u1EC1 cho <Gia t\u1ed9c fengren>.",
        "Gi\u1EBFt <Ch\u00FAa t\u1EC3 nham th\u1EA1ch> v\u00E0 mang c\u00E1i \u0111\u1EA7u v\u1EC1 cho <Gia t\u1ed9c fengren>.",
        "Mang \u0111\u1EA7u c\u1EE7a <Ch\u00FAa t\u1EC3 dung nham (Balin)> v\u1EC1 cho <Gia t\u1ed9c fengren (Qiu Terre)>.",
        "Mang <B\u00FAa l\u1EEDa> v\u1EC1 cho v\u00F2m cung Druid."
      },
      {
        "\u0110i \u0111\u1EBFn [Ph\u00E1o \u0111\u00E0i t\u1EF1 do] \u0111\u1EC3 t\u00ecm <\u0110\u00E1 \u00E1nh s\u00E1ng>."+
          "&&B\u1EA3n \u0111\u1ed3: T\u1EEB [Th\u1ecb tr\u1EA5n] \u0111\u1EBFn ng\u00E3 ba ph\u00EDa b\u00EAn ph\u1EA3i [C\u0103n c\u1EE9 qu\u1EF7 d\u1EEF], v\u00E0 \u0111\u1EBFn ph\u00EDa b\u1EAFc [Ph\u00E1o \u0111\u00E0i t\u1EF1 do].",
        "\u0110i \u0111\u1EBFn [H\u1EA7m \u0111\u00E1 qu\u00FD], gi\u1EBFt ch\u1EBFt <Hi\u1EC7p s\u0129 linh h\u1ED3n (Margau)> \u0111\u1EC3 l\u1EA5y \u0111\u1EA7u c\u1EE7a n\u00F3 v\u00E0 \u0111\u01B0a cho <Tr\u01B0\u1edfng t\u1ed9c \u00E1nh s\u00E1ng (Norton)>."+
          "&&B\u1EA3n \u0111\u1ed3: T\u1EA1i <Ph\u00E1o \u0111\u00E0i t\u1EF1 do> \u0111i \u0111\u1EBFn g\u00F3c b\u00EAn tr\u00E1i \u0111\u1EBFn [M\u1ecf \u0111\u00E1 qu\u00FD] sau \u0111\u00F3 \u0111i \u0111\u1EBFn t\u1EA5t c\u00E1c ng\u00E1ch \u0111\u1EC3 \u0111\u1EBFn [H\u1EA7m \u0111\u00E1 qu\u00FD]",
        "Gi\u1EBFt <Hi\u1EC7p s\u0129 linh h\u1ED3n (Margaux)> v\u00E0 mang \u0111\u1EA7u v\u1EC1 <Tr\u01B0\u1edfng t\u1ed9c \u00E1nh s\u00E1ng>",
        "Gi\u1EBFt <Hi\u1EC7p s\u0129 linh h\u1ED3n (Margaux)> v\u00E0 mang \u0111\u1EA7u v\u1EC1 <Tr\u01B0\u1edfng t\u1ed9c \u00E1nh s\u00E1ng>",
        "Mang \u0111\u1EA7u c\u1EE7a <Hi\u1EC7p s\u0129 linh h\u1ED3n (Mt Gorz)> v\u1EC1 cho <Tr\u01B0\u1edfng t\u1ed9c \u00E1nh s\u00E1ng (Norton)>.",
        "Mang <\u0110\u00E1 \u00E1nh s\u00E1ng> cho v\u00F2m cung Druid."
      },
      null,
      {
        "Ti\u00eau di\u1EC7t Qu\u1EF7 L\u1EEDa (Audubon Liffey)",
        "Ti\u00eau di\u1EC7t Qu\u1EF7 L\u1EEDa (Audubon Liffey)"
      },
      {
        "Ai l\u00e0 ng\u01b0\u1eddi \u1EA9n sau c\u00E1i b\u00F3ng b\u00ED hi\u1ec3m \u0111\u00F3? Khi n\u00E0o ng\u00E0y h\u00F2a b\u00ecnh s\u1EBD \u0111\u1EBFn? s\u1edbm th\u00f4i..."
      }
  };
  
  /**
   * For stage 401 this reads index 4. A stage of 2000 or more, or -100 or less, gives an index
   * outside the table and throws ArrayIndexOutOfBoundsException.
   */
  public static final String getChapterTitle(){
    return chapterTitles[stage/100];
  }
  
  /**
   * Returns null for chapters whose row is null, so callers must handle a missing description. For
   * other chapters, a step past the end of the row throws: stage 1201 is valid because row 12 has
   * five entries, but stage 1205 is not.
   */
  public final static String getTaskDescription(){
    if (taskDescriptions[stage/100] == null) return null;
    String desc = taskDescriptions[stage/100][stage%100];
    
    // The counter is read at call time, so the suffix reflects the latest count. For stage 401
    // with two kills, the result is row 4, entry 1, followed by "&&killed burst bear:2/3". The
    // literal stage checks must stay in line with the stages tested in killBear and
    // collectGreenBlood.
    if (stage == 401) desc += "&&killed burst bear:" + counters[0] + "/3";
    if (stage == 701) desc += "&&Got<Green Blood>:" + counters[1] + "/7";
    return desc;
  }
}
