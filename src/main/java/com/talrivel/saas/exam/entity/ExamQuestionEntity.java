/*
 * Holds one page of exam question records, wrapped with a message and a success flag, as plain
 * mutable fields with getters and setters and no other logic. Data nests from outside in:
 * EntityBean carries paging numbers and a list of ListBean records. Each record links ids and text
 * scores to an ExamQuestionBean, whose TemplateContentBean holds the question body, options,
 * answer keys and optional SubTrunkListBean sub-questions. Each record also carries its own answer
 * key, the user's answer and a score rule as typed beans, beside string fields nothing keeps in
 * step with them. Nothing is initialized, so references read null and numbers zero until set, and
 * same-named nested classes are distinct types depending on where they are declared.
 */
package com.talrivel.saas.exam.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 内容：考试题目
 */
public class ExamQuestionEntity implements Serializable {


  /**
   * Free text kept exactly as set. It reads null until a setter runs, because the class declares
   * no constructor and no initializer.
   */
  private String message;
  /**
   * A primitive boolean, so an instance that was never set reads false, never null. An unset
   * wrapper therefore cannot be told apart from one that was explicitly marked false.
   */
  private boolean success;
  /**
   * The payload of the wrapper. It stays null until set, so a chain such as getEntity().getList()
   * throws NullPointerException on a wrapper whose entity was never filled.
   */
  private EntityBean entity;

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public EntityBean getEntity() {
    return entity;
  }

  public void setEntity(EntityBean entity) {
    this.entity = entity;
  }

  /**
   * One page of results: the records for that page plus the two paging numbers. Nothing checks the
   * numbers against each other or against the list size.
   */
  public static class EntityBean implements Serializable {

    /**
     * The records of the current page, in list order. It is null, not empty, when never set.
     */
    private List<ListBean> list;

    /**
     * Primitive int defaulting to 0. No range check ties it to pages, so a page number of 5 with
     * pages at 3 is stored without complaint.
     */
    private int pageNum;

    /**
     * Primitive int defaulting to 0. Code that loops from page 1 up to pages runs zero times on a
     * bean that was never filled.
     */
    private int pages;

    public int getPageNum() {
      return pageNum;
    }

    public void setPageNum(int pageNum) {
      this.pageNum = pageNum;
    }

    public int getPages() {
      return pages;
    }

    public void setPages(int pages) {
      this.pages = pages;
    }

    /**
     * Returns the stored list object itself, not a copy. Adding or removing items through the
     * result changes this bean.
     */
    public List<ListBean> getList() {
      return list;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * through getList.
     */
    public void setList(List<ListBean> list) {
      this.list = list;
    }


    /**
     * One question record. It joins ids, score text, the question itself, the correct answer, the
     * user's answer, the score rule, a note and a collect flag. Inside this class, the names
     * UserAnswerJsonBean and QuestionAnswerJsonBean mean the classes declared at the end of
     * ListBean. They do not mean the classes with the same names nested inside SubTrunkListBean.
     */
    public static class ListBean implements Serializable {
      /**
       * All id and code fields from here to errorNum are primitive ints. A missing value therefore
       * reads 0 rather than null, and 0 cannot be told apart from a real zero.
       */
      private int id;

      private int status;

      private int examRecordId;

      private int useType;

      private int type;

      private int examId;

      private int userId;

      private int templateId;

      private int templateRecordId;

      private int questionId;

      /**
       * Declared as int here, while TemplateContentBean declares its own special as boolean. The
       * two are unrelated fields, and setting one leaves the other untouched.
       */
      private int special;

      private int marked;

      /**
       * Primitive int defaulting to 0. Nothing in this class counts or updates it.
       */
      private int errorNum;

      /**
       * Held as text rather than a number, so a value such as "2.5" keeps its fraction. Callers
       * must parse it before doing arithmetic, and a non-numeric string is stored without
       * complaint.
       */
      private String questionScore;

      private String templateName;

      /**
       * Text like questionScore. It is stored separately from the userScore strings inside the
       * answer beans, and nothing copies one into the other.
       */
      private String userScore;

      /**
       * One string rather than a list. ExamQuestionBean has a field with the same name, held
       * separately, so setting this one does not change the nested question's copy.
       */
      private String loresetPointIds;

      /**
       * A string form of score data kept beside the typed questionScoreJson bean. Nothing here
       * derives either one from the other, so they can disagree if only one is set.
       */
      private String scoreJson;

      /**
       * A string form of the answer kept beside the typed questionAnswerJson. The two are stored
       * independently, in the same way as scoreJson and questionScoreJson.
       */
      private String questionAnswer;

      /**
       * This type is ListBean.UserAnswerJsonBean, the version that carries answerBlankList and
       * subAnswerList. It is not the smaller class of the same name inside SubTrunkListBean.
       */
      private UserAnswerJsonBean userAnswerJson;

      /**
       * The accessor comes before the field it reads. Java resolves instance fields anywhere in
       * the class body, so the order is harmless.
       */
      public QuestionAnswerJsonBean getQuestionAnswerJson() {
        return questionAnswerJson;
      }

      public void setQuestionAnswerJson(QuestionAnswerJsonBean questionAnswerJson) {
        this.questionAnswerJson = questionAnswerJson;
      }

      /**
       * This type is ListBean.QuestionAnswerJsonBean. It has the same fields as the class nested
       * in SubTrunkListBean but is a different type, so values of one cannot be assigned to the
       * other.
       */
      private QuestionAnswerJsonBean questionAnswerJson;

      /**
       * Null when the record has no note. The getter returns it as is, so callers need a null
       * check before reading note or updateTime.
       */
      private ExamQuestionNoteBean examQuestionNote;
      /**
       * 笔记
       */
      public ExamQuestionNoteBean getExamQuestionNote() {
        return examQuestionNote;
      }

      public void setExamQuestionNote(ExamQuestionNoteBean examQuestionNote) {
        this.examQuestionNote = examQuestionNote;
      }

      /**
       * A primitive boolean defaulting to false, so an unset record reads as not collected.
       */
      private boolean collect;

      public boolean isCollect() {
        return collect;
      }

      public void setCollect(boolean collect) {
        this.collect = collect;
      }

      /**
       * The typed score rule for this record. It is independent of the scoreJson string and of the
       * score fields inside TemplateContentBean.
       */
      private QuestionScoreJsonBean questionScoreJson;
      /**
       * 分数json
       */
      public QuestionScoreJsonBean getQuestionScoreJson() {
        return questionScoreJson;
      }

      public void setQuestionScoreJson(QuestionScoreJsonBean questionScoreJson) {
        this.questionScoreJson = questionScoreJson;
      }
      /**
       * 作答lodata数据
       */
      private LinkedHashMap<String, String> loresetDataMap;

      /**
       * The map's declared type is LinkedHashMap, so iteration returns entries in the order they
       * were put. For the same reason the setter accepts only a LinkedHashMap, not any Map. It
       * returns the stored map itself.
       */
      public LinkedHashMap<String, String> getLoresetDataMap() {
        return loresetDataMap;
      }

      public void setLoresetDataMap(LinkedHashMap<String, String> loresetDataMap) {
        this.loresetDataMap = loresetDataMap;
      }

      /**
       * 考试题目
       */
      private ExamQuestionBean examQuestion;

      /**
       * Returns the nested question as is. It is null until set, so chains such as
       * getExamQuestion().getTemplateContent() need checks at both levels.
       */
      public ExamQuestionBean getExamQuestion() {
        return examQuestion;
      }

      public void setExamQuestion(ExamQuestionBean examQuestion) {
        this.examQuestion = examQuestion;
      }

      /**
       * 用户答案json
       */
      public UserAnswerJsonBean getUserAnswerJson() {
        // Returns the stored answer bean without copying. Changes made through it change this
        // record.
        return userAnswerJson;
      }

      public void setUserAnswerJson(UserAnswerJsonBean userAnswerJson) {
        this.userAnswerJson = userAnswerJson;
      }

      public int getId() {
        return id;
      }

      public void setId(int id) {
        this.id = id;
      }

      public int getStatus() {
        return status;
      }

      public void setStatus(int status) {
        this.status = status;
      }

      public int getExamRecordId() {
        return examRecordId;
      }

      public void setExamRecordId(int examRecordId) {
        this.examRecordId = examRecordId;
      }

      public int getUseType() {
        return useType;
      }

      public void setUseType(int useType) {
        this.useType = useType;
      }

      public int getType() {
        return type;
      }

      public void setType(int type) {
        this.type = type;
      }

      public int getExamId() {
        return examId;
      }

      public void setExamId(int examId) {
        this.examId = examId;
      }

      public int getUserId() {
        return userId;
      }

      public void setUserId(int userId) {
        this.userId = userId;
      }

      public int getTemplateId() {
        return templateId;
      }

      public void setTemplateId(int templateId) {
        this.templateId = templateId;
      }

      public int getTemplateRecordId() {
        return templateRecordId;
      }

      public void setTemplateRecordId(int templateRecordId) {
        this.templateRecordId = templateRecordId;
      }

      public int getQuestionId() {
        return questionId;
      }

      public void setQuestionId(int questionId) {
        this.questionId = questionId;
      }

      public int getSpecial() {
        return special;
      }

      public void setSpecial(int special) {
        this.special = special;
      }

      public int getMarked() {
        return marked;
      }

      public void setMarked(int marked) {
        this.marked = marked;
      }

      public int getErrorNum() {
        return errorNum;
      }

      public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
      }

      /**
       * Returns the raw text. An empty or null result means no score text was set; no zero is
       * substituted.
       */
      public String getQuestionScore() {
        return questionScore;
      }

      public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
      }

      public String getTemplateName() {
        return templateName;
      }

      public void setTemplateName(String templateName) {
        this.templateName = templateName;
      }

      public String getUserScore() {
        return userScore;
      }

      public void setUserScore(String userScore) {
        this.userScore = userScore;
      }

      public String getLoresetPointIds() {
        return loresetPointIds;
      }

      public void setLoresetPointIds(String loresetPointIds) {
        this.loresetPointIds = loresetPointIds;
      }

      public String getScoreJson() {
        return scoreJson;
      }

      public void setScoreJson(String scoreJson) {
        this.scoreJson = scoreJson;
      }

      public String getQuestionAnswer() {
        return questionAnswer;
      }

      public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
      }

      /**
       * 笔记
       */
      public static class ExamQuestionNoteBean implements Serializable{

        /**
         * Note body as free text. It is null when never set.
         */
        private String note;
        /**
         * Held as a string, so no date parsing or format check happens here. Any ordering of notes
         * by this value compares text, not time.
         */
        private String updateTime;

        public String getNote() {
          return note;
        }

        public void setNote(String note) {
          this.note = note;
        }

        public String getUpdateTime() {
          return updateTime;
        }

        public void setUpdateTime(String updateTime) {
          this.updateTime = updateTime;
        }
      }

      /**
       * 考试题目
       */
      public static class ExamQuestionBean implements Serializable{

        /**
         * The question's own id. It is held separately from ListBean.questionId, and nothing here
         * checks that the two match.
         */
        private int id;

        private int templateId;

        private int templateRecordId;

        /**
         * Primitive int defaulting to 0. The class defines no constants or range for it.
         */
        private int difficulty;

        /**
         * Kept as int rather than boolean, so any integer value is accepted. This applies to
         * oldExam and to onlyPaper below.
         */
        private int oldExam;

        private int onlyPaper;

        /**
         * An int here, while TemplateContentBean.special is a boolean. Code reading both must not
         * assume they share a type or a value.
         */
        private int special;

        /**
         * Score as text, matching TemplateContentBean.score but stored separately from it.
         */
        private String score;

        private String subjectIds;

        private String loresetPointIds;

        /**
         * Year held as a string, so values sort as text. For example, "2019" sorts before "209".
         */
        private String year;

        /**
         * The question body. It is null until set, and every rendering field lives inside it
         * rather than on this class.
         */
        private TemplateContentBean templateContent;

        private List<CollectQuestionIdBean> collectQuestionId;

        public int getId() {
          return id;
        }

        public void setId(int id) {
          this.id = id;
        }

        public int getTemplateId() {
          return templateId;
        }

        public void setTemplateId(int templateId) {
          this.templateId = templateId;
        }

        public int getTemplateRecordId() {
          return templateRecordId;
        }

        public void setTemplateRecordId(int templateRecordId) {
          this.templateRecordId = templateRecordId;
        }

        public int getDifficulty() {
          return difficulty;
        }

        public void setDifficulty(int difficulty) {
          this.difficulty = difficulty;
        }

        public int getOldExam() {
          return oldExam;
        }

        public void setOldExam(int oldExam) {
          this.oldExam = oldExam;
        }

        public int getOnlyPaper() {
          return onlyPaper;
        }

        public void setOnlyPaper(int onlyPaper) {
          this.onlyPaper = onlyPaper;
        }

        public int getSpecial() {
          return special;
        }

        public void setSpecial(int special) {
          this.special = special;
        }

        public String getScore() {
          return score;
        }

        public void setScore(String score) {
          this.score = score;
        }

        public String getSubjectIds() {
          return subjectIds;
        }

        public void setSubjectIds(String subjectIds) {
          this.subjectIds = subjectIds;
        }

        public String getLoresetPointIds() {
          return loresetPointIds;
        }

        public void setLoresetPointIds(String loresetPointIds) {
          this.loresetPointIds = loresetPointIds;
        }

        public String getYear() {
          return year;
        }

        public void setYear(String year) {
          this.year = year;
        }

        public TemplateContentBean getTemplateContent() {
          return templateContent;
        }

        public void setTemplateContent(TemplateContentBean templateContent) {
          this.templateContent = templateContent;
        }

        /**
         * The body of a question: stem text and images, options in two forms, answer keys, media
         * links, analysis text and images, optional sub-questions, and type flags. The int type
         * and the five booleans blank, single, multi, judge and special are separate fields.
         * Nothing here keeps them consistent, so each must be set on its own.
         */
        public static class TemplateContentBean implements Serializable{


          /**
           * One option as a key and value pair, plus a click flag. Both TemplateContentBean and
           * SubTrunkListBean use this same class for their optionContextList.
           */
          public static class OptionContextListBean implements Serializable{

            /**
             * Key and value strings, both null until set. Nothing here links the key to an entry
             * in optionList.
             */
            private String key;
            private String value;
            /**   多选中是否点击题目 **/
            private boolean isClick;

            public String getKey() {
              return key;
            }

            public void setKey(String key) {
              this.key = key;
            }

            public String getValue() {
              return value;
            }

            public void setValue(String value) {
              this.value = value;
            }

            /**
             * The accessors are named for a bean property called click, while the field is named
             * isClick. Anything that maps by getter and setter names sees click, and anything that
             * maps by field name sees isClick.
             */
            public boolean isClick() {
              return isClick;
            }

            /**
             * Assigns the field directly and returns nothing. Toggling the flag means calling
             * setClick(!isClick()).
             */
            public void setClick(boolean click) {
              isClick = click;
            }
          }

          /**
           * Primitive int question type, defaulting to 0. It is not derived from the boolean flags
           * below.
           */
          private int type;

          /**
           * Stem text of the question, null until set.
           */
          private String trunk;

          /**
           * playUrl, mediaUrl and mediaType are three independent strings. No link checks or type
           * checks are made.
           */
          private String playUrl;

          private String mediaUrl;

          private String mediaType;
          /**
           * 笔记音频url
           */
          private String mediaUrl_analyze;
          /**
           * 笔记音频类型
           */
          private String mediaType_analyze;

          /**
           * A String here, while QuestionScoreJsonBean.optionNum is an int. Moving a value such as
           * "4" from this field into that one needs Integer.parseInt, which throws on non-numeric
           * text.
           */
          private String optionNum;

          /**
           * Per-option score kept as text. It is not combined with score anywhere in this class.
           */
          private String optScore;

          /**
           * Question score as a string. The field with the same name in SubTrunkListBean is an
           * int, so the two levels hold scores in different types.
           */
          private String score;

          /**
           * Primitive boolean defaulting to false. It is unrelated to whether analyzeContext or
           * analyzeImgList is set.
           */
          private boolean analyze;

          private boolean overallScore;

          /**
           * Stored apart from subTrunkList. Setting the list does not set this flag, so a true
           * flag can sit beside a null list and the reverse.
           */
          private boolean haveSubTrunk;

          private List<String> trunkImgList;

          /**
           * Options as plain strings, beside optionContextList, which holds option key and value
           * pairs. Nothing here keeps the two lists the same length or order.
           */
          private List<String> optionList;

          private List<OptionContextListBean> optionContextList;

          /**
           * Correct answers for blanks, one string per entry. It is null, not empty, when never
           * set.
           */
          private List<String> answerBlankList;

          /**
           * Correct option answers as strings, kept apart from answerBlankList.
           */
          private List<String> answerOptList;

          /**
           * Free-form answer text, null until set.
           */
          private String specialAnswer;

          private String analyzeContext;


          /**
           * Sub-questions in list order. They are held by reference, so changing an item through
           * the getter changes this bean.
           */
          private List<SubTrunkListBean> subTrunkList;

          private List<String> analyzeImgList;

          /**
           * blank, single, multi, judge and special are each a separate primitive boolean
           * defaulting to false. Nothing prevents several from being true at once.
           */
          private boolean blank;

          private boolean single;

          private boolean multi;

          private boolean judge;

          private boolean special;
          /**
           * 附件类型
           */
          public String getMediaType() {
            // Returns the stored string as is, with no default applied when it is null.
            return mediaType;
          }

          /**
           * The analysis media pair is read and set separately from mediaUrl and mediaType.
           */
          public String getMediaType_analyze() {
            return mediaType_analyze;
          }

          public void setMediaType_analyze(String mediaType_analyze) {
            this.mediaType_analyze = mediaType_analyze;
          }

          public String getMediaUrl_analyze() {
            return mediaUrl_analyze;
          }

          public void setMediaUrl_analyze(String mediaUrl_analyze) {
            this.mediaUrl_analyze = mediaUrl_analyze;
          }
          /**
           * 附件类型
           * @param mediaType
           */
          public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
          }
          /**
           * 音频播放链接
           * @return
           */
          public String getPlayUrl() {
            return playUrl;
          }
          /**
           * 音频播放链接
           * @param playUrl
           */
          public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
          }
          /**
           * 附件链接
           * @return
           */
          public String getMediaUrl() {
            return mediaUrl;
          }
          /**
           * 附件链接
           * @param mediaUrl
           */
          public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
          }

          /**
           * Returns the int type, which is 0 on a bean that was never set.
           */
          public int getType() {
            return type;
          }

          public void setType(int type) {
            this.type = type;
          }

          public String getTrunk() {
            return trunk;
          }

          public void setTrunk(String trunk) {
            this.trunk = trunk;
          }

          /**
           * Returns text, not a count. Callers that need a number must parse it.
           */
          public String getOptionNum() {
            return optionNum;
          }

          public void setOptionNum(String optionNum) {
            this.optionNum = optionNum;
          }

          public String getOptScore() {
            return optScore;
          }

          public void setOptScore(String optScore) {
            this.optScore = optScore;
          }

          /**
           * Returns the score text unchanged.
           */
          public String getScore() {
            return score;
          }

          public void setScore(String score) {
            this.score = score;
          }
          /****************子对象*********************/
          public static class SubTrunkListBean implements Serializable{
            /**
             * The sub-question's own type, independent of the parent TemplateContentBean type.
             */
            private int type;

            /**
             * Stem text of this sub-question only.
             */
            private String trunk;
            /**
             * 音频播放链接
             */
            private String playUrl;

            /**
             * 附件链接
             */
            private String mediaUrl;
            /**
             * 附件类型
             */
            private String mediaType;

            /**
             * 笔记音频url
             */
            private String mediaUrl_analyze;
            /**
             * 笔记音频类型
             */
            private String mediaType_analyze;

            /**
             * The analysis media accessors mirror those on TemplateContentBean but read this
             * sub-question's own fields.
             */
            public String getMediaUrl_analyze() {
              return mediaUrl_analyze;
            }

            public void setMediaUrl_analyze(String mediaUrl_analyze) {
              this.mediaUrl_analyze = mediaUrl_analyze;
            }

            public String getMediaType_analyze() {
              return mediaType_analyze;
            }

            public void setMediaType_analyze(String mediaType_analyze) {
              this.mediaType_analyze = mediaType_analyze;
            }

            /**
             * Text as at the parent level, while QuestionScoreJsonBean keeps optionNum as an int.
             */
            private String optionNum;

            private String optScore;

            /**
             * An int, unlike the parent's String score. A score such as "2.5" cannot be held here;
             * the most this field can carry is a whole number like 2.
             */
            private int score;

            /**
             * Held as text and separate from the int score. Any conversion between the two is left
             * to callers.
             */
            private String inPutScore;

            /**
             * Analysis text for this sub-question, null until set.
             */
            private String analyzeContext;

            private List<String> trunkImgList;

            private List<String> optionList;

            /**
             * Correct blank answers for this sub-question, stored independently of the parent's
             * list of the same name.
             */
            private List<String> answerBlankList;

            private List<String> answerOptList;

            /**
             * This type is TemplateContentBean.OptionContextListBean, the enclosing class's option
             * pair.
             */
            private List<OptionContextListBean> optionContextList;

            private String specialAnswer;

            /**
             * Inside SubTrunkListBean, this type is its own nested QuestionAnswerJsonBean, which
             * shadows the ListBean class of the same name. Sub-question answer keys therefore use
             * a different type from record-level ones.
             */
            private QuestionAnswerJsonBean questionAnswerJson;

            /**
             * This type is SubTrunkListBean.UserAnswerJsonBean, which has no answerBlankList and
             * no subAnswerList. Its blank entries are BlankAnswerMapListBean items that carry a
             * userAnswer.
             */
            private UserAnswerJsonBean userAnswerJson;
            /**
             * 附件类型
             */
            public String getMediaType() {
              return mediaType;
            }
            /**
             * 附件类型
             * @param mediaType
             */
            public void setMediaType(String mediaType) {
              this.mediaType = mediaType;
            }
            /**
             * 音频播放链接
             * @return
             */
            public String getPlayUrl() {
              return playUrl;
            }
            /**
             * 音频播放链接
             * @param playUrl
             */
            public void setPlayUrl(String playUrl) {
              this.playUrl = playUrl;
            }
            /**
             * 附件链接
             * @return
             */
            public String getMediaUrl() {
              return mediaUrl;
            }
            /**
             * 附件链接
             * @param mediaUrl
             */
            public void setMediaUrl(String mediaUrl) {
              this.mediaUrl = mediaUrl;
            }
            /**
             * Returns the entered score text unchanged.
             */
            public String getInPutScore() {
              return inPutScore;
            }

            public void setInPutScore(String inPutScore) {
              this.inPutScore = inPutScore;
            }

            /**
             * Returns the nested user answer bean, null until set.
             */
            public UserAnswerJsonBean getUserAnswerJson() {
              return userAnswerJson;
            }

            public void setUserAnswerJson(UserAnswerJsonBean userAnswerJson) {
              this.userAnswerJson = userAnswerJson;
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<String> getAnswerOptList() {
              return answerOptList;
            }

            public void setAnswerOptList(List<String> answerOptList) {
              this.answerOptList = answerOptList;
            }

            public List<String> getAnswerBlankList() {
              return answerBlankList;
            }

            public void setAnswerBlankList(List<String> answerBlankList) {
              this.answerBlankList = answerBlankList;
            }


            /**
             * A sub-question's user answer: type codes, score text, chosen options, blank entries,
             * free-form answer and comment media. It is separate from the record-level
             * UserAnswerJsonBean and has fewer fields.
             */
            public static class UserAnswerJsonBean implements Serializable{


              /**
               * One blank entry that pairs the expected answer with the user's answer and a status
               * flag. The record-level BlankAnswerMapBean has no userAnswer field.
               */
              public static class BlankAnswerMapListBean implements Serializable{
                /** 答案 **/
                private String answer;
                /** 用户答案 **/
                private String userAnswer;
                /** 状态 **/
                private boolean status;

                /**
                 * Returns the user's text for this blank, null when never set.
                 */
                public String getUserAnswer() {
                  return userAnswer;
                }

                public void setUserAnswer(String userAnswer) {
                  this.userAnswer = userAnswer;
                }

                public String getAnswer() {
                  return answer;
                }

                public void setAnswer(String answer) {
                  this.answer = answer;
                }

                /**
                 * Primitive boolean defaulting to false, so an entry that was never set reads
                 * false. Nothing here compares answer with userAnswer to set it.
                 */
                public boolean isStatus() {
                  return status;
                }

                public void setStatus(boolean status) {
                  this.status = status;
                }
              }

              /**
               * type and typeValue are two independent ints, both defaulting to 0.
               */
              private int type;

              private int typeValue;

              /**
               * Score text for this answer, kept apart from the parent's score and inPutScore.
               */
              private String userScore;

              /*************************作答内容*****************/

              private List<String> answerOptList;


              /**
               * Primitive boolean defaulting to false. Nothing here derives it from answerOptList.
               */
              private boolean optAnswer;

              private String specialAnswer;

              /**
               * Blank entries in list order. It is null when never set.
               */
              private List<BlankAnswerMapListBean> blankAnswerMapList;

              /**
               * Comment media pair stored beside the text comment. Setting one does not set the
               * others.
               */
              private String mediaUrl_comment;
              private String mediaType_comment;

              public String getMediaType_comment() {
                return mediaType_comment;
              }

              public void setMediaType_comment(String mediaType_comment) {
                this.mediaType_comment = mediaType_comment;
              }

              public String getMediaUrl_comment() {
                return mediaUrl_comment;
              }

              public void setMediaUrl_comment(String mediaUrl_comment) {
                this.mediaUrl_comment = mediaUrl_comment;
              }

              /**
               * Returns the comment field that is declared further down. Java allows a field to be
               * used before its declaration in this way.
               */
              public String getComment() {
                return comment;
              }

              public void setComment(String comment) {
                this.comment = comment;
              }

              private String comment;

              public String getSpecialAnswer() {
                return specialAnswer;
              }

              public void setSpecialAnswer(String specialAnswer) {
                this.specialAnswer = specialAnswer;
              }



              public List<BlankAnswerMapListBean> getBlankAnswerMapList() {
                return blankAnswerMapList;
              }

              public void setBlankAnswerMapList(List<BlankAnswerMapListBean> blankAnswerMapList) {
                this.blankAnswerMapList = blankAnswerMapList;
              }

              /**
               * The getter and setter for type sit apart in the class but use the same field.
               */
              public int getType() {
                return type;
              }

              public boolean isOptAnswer() {
                return optAnswer;
              }

              public void setOptAnswer(boolean optAnswer) {
                this.optAnswer = optAnswer;
              }

              public List<String> getAnswerOptList() {
                return answerOptList;
              }

              public void setAnswerOptList(List<String> answerOptList) {
                this.answerOptList = answerOptList;
              }

              public void setType(int type) {
                this.type = type;
              }

              public int getTypeValue() {
                return typeValue;
              }

              public void setTypeValue(int typeValue) {
                this.typeValue = typeValue;
              }

              public String getUserScore() {
                return userScore;
              }

              public void setUserScore(String userScore) {
                this.userScore = userScore;
              }
            }









            /**
             * Returns the sub-question's answer key bean, whose type is
             * SubTrunkListBean.QuestionAnswerJsonBean.
             */
            public QuestionAnswerJsonBean getQuestionAnswerJson() {
              return questionAnswerJson;
            }

            public void setQuestionAnswerJson(QuestionAnswerJsonBean questionAnswerJson) {
              this.questionAnswerJson = questionAnswerJson;
            }

            /**
             * Its fields match ListBean.QuestionAnswerJsonBean, but it is a distinct type. Moving
             * data between the two needs a field-by-field copy.
             */
            public static class QuestionAnswerJsonBean implements Serializable{

              private int type;

              private int typeValue;

              private String specialAnswer;

              private List<String> answerBlankList;

              private List<String> answerOptList;

              /**
               * Answer images as strings, kept apart from specialAnswer.
               */
              private List<String> specialImgList;

              /**
               * Score text stored on the answer key itself, separate from the user answer's
               * userScore.
               */
              private String userScore;

              public int getType() {
                return type;
              }

              public void setType(int type) {
                this.type = type;
              }

              public int getTypeValue() {
                return typeValue;
              }

              public void setTypeValue(int typeValue) {
                this.typeValue = typeValue;
              }

              public List<String> getAnswerBlankList() {
                return answerBlankList;
              }

              public void setAnswerBlankList(List<String> answerBlankList) {
                this.answerBlankList = answerBlankList;
              }

              public List<String> getAnswerOptList() {
                return answerOptList;
              }

              public void setAnswerOptList(List<String> answerOptList) {
                this.answerOptList = answerOptList;
              }

              public String getSpecialAnswer() {
                return specialAnswer;
              }

              public void setSpecialAnswer(String specialAnswer) {
                this.specialAnswer = specialAnswer;
              }

              public List<String> getSpecialImgList() {
                return specialImgList;
              }

              public void setSpecialImgList(List<String> specialImgList) {
                this.specialImgList = specialImgList;
              }

              public String getUserScore() {
                return userScore;
              }

              public void setUserScore(String userScore) {
                this.userScore = userScore;
              }
            }

            public int getType() {
              return type;
            }

            public void setType(int type) {
              this.type = type;
            }

            public String getTrunk() {
              return trunk;
            }

            public void setTrunk(String trunk) {
              this.trunk = trunk;
            }

            public String getOptionNum() {
              return optionNum;
            }

            public void setOptionNum(String optionNum) {
              this.optionNum = optionNum;
            }

            public String getOptScore() {
              return optScore;
            }

            public void setOptScore(String optScore) {
              this.optScore = optScore;
            }

            /**
             * Returns an int, so callers comparing with the parent's String score must convert one
             * side.
             */
            public int getScore() {
              return score;
            }

            /**
             * Accepts only whole numbers, so a fractional score must be rounded or truncated by
             * the caller first.
             */
            public void setScore(int score) {
              this.score = score;
            }

            public String getAnalyzeContext() {
              return analyzeContext;
            }

            public void setAnalyzeContext(String analyzeContext) {
              this.analyzeContext = analyzeContext;
            }

            public List<String> getOptionList() {
              return optionList;
            }

            public void setOptionList(List<String> optionList) {
              this.optionList = optionList;
            }

            public List<String> getTrunkImgList() {
              return trunkImgList;
            }

            public void setTrunkImgList(List<String> trunkImgList) {
              this.trunkImgList = trunkImgList;
            }

            /**
             * Returns the stored option pairs by reference, null until set.
             */
            public List<OptionContextListBean> getOptionContextList() {
              return optionContextList;
            }

            public void setOptionContextList(List<OptionContextListBean> optionContextList) {
              this.optionContextList = optionContextList;
            }

            public String getSpecialAnswer() {
              return specialAnswer;
            }

            public void setSpecialAnswer(String specialAnswer) {
              this.specialAnswer = specialAnswer;
            }
          }


          /**
           * Reads the analyze flag only. It does not inspect analyzeContext.
           */
          public boolean isAnalyze() {
            return analyze;
          }

          public void setAnalyze(boolean analyze) {
            this.analyze = analyze;
          }

          public boolean isOverallScore() {
            return overallScore;
          }

          public void setOverallScore(boolean overallScore) {
            this.overallScore = overallScore;
          }


          /**
           * Reports the stored flag, not whether subTrunkList has entries.
           */
          public boolean isHaveSubTrunk() {
            return haveSubTrunk;
          }

          public void setHaveSubTrunk(boolean haveSubTrunk) {
            this.haveSubTrunk = haveSubTrunk;
          }

          public List<String> getTrunkImgList() {
            return trunkImgList;
          }

          public void setTrunkImgList(List<String> trunkImgList) {
            this.trunkImgList = trunkImgList;
          }

          public List<String> getOptionList() {
            return optionList;
          }

          public void setOptionList(List<String> optionList) {
            this.optionList = optionList;
          }

          public List<OptionContextListBean> getOptionContextList() {
            return optionContextList;
          }

          public void setOptionContextList(List<OptionContextListBean> optionContextList) {
            this.optionContextList = optionContextList;
          }

 /**
  * Returns the blank answer key list itself, without copying.
  */
 public List<String> getAnswerBlankList() {
            return answerBlankList;
          }

          public void setAnswerBlankList(List<String> answerBlankList) {
            this.answerBlankList = answerBlankList;
          }

          public List<String> getAnswerOptList() {
            return answerOptList;
          }

          public void setAnswerOptList(List<String> answerOptList) {
            this.answerOptList = answerOptList;
          }

          public String getSpecialAnswer() {
            return specialAnswer;
          }

          public void setSpecialAnswer(String specialAnswer) {
            this.specialAnswer = specialAnswer;
          }

          public String getAnalyzeContext() {
            return analyzeContext;
          }

          public void setAnalyzeContext(String analyzeContext) {
            this.analyzeContext = analyzeContext;
          }


          /**
           * Returns the sub-question list by reference. It is null, not empty, when never set.
           */
          public List<SubTrunkListBean> getSubTrunkList() {
            return subTrunkList;
          }

          public void setSubTrunkList(List<SubTrunkListBean> subTrunkList) {
            this.subTrunkList = subTrunkList;
          }

          public List<String> getAnalyzeImgList() {
            return analyzeImgList;
          }

          public void setAnalyzeImgList(List<String> analyzeImgList) {
            this.analyzeImgList = analyzeImgList;
          }

          /**
           * Each flag getter returns its own boolean, so code that branches on question kind
           * should check them in a fixed order, since more than one may be true.
           */
          public boolean isBlank() {
            return blank;
          }

          public void setBlank(boolean blank) {
            this.blank = blank;
          }

          public boolean isSingle() {
            return single;
          }

          public void setSingle(boolean single) {
            this.single = single;
          }

          public boolean isMulti() {
            return multi;
          }

          public void setMulti(boolean multi) {
            this.multi = multi;
          }

          public boolean isJudge() {
            return judge;
          }

          public void setJudge(boolean judge) {
            this.judge = judge;
          }

          public boolean isSpecial() {
            return special;
          }

          public void setSpecial(boolean special) {
            this.special = special;
          }
        }

        /**
         * Declares no fields or methods, so an instance holds no data.
         */
        public static class CollectQuestionIdBean implements Serializable{


        }
      }

      /**
       * The record-level user answer. Beyond the nested version, it adds answerBlankList,
       * userSpecialAnswer and per-sub-question answers in subAnswerList.
       */
      public static class UserAnswerJsonBean implements Serializable{

        /**
         * type and typeValue are primitive ints defaulting to 0. They are independent of the type
         * fields in the answer key and the score rule.
         */
        private int type;

        private int typeValue;

        private String userScore;

        /*************************作答内容*****************/

        private List<String> answerOptList;

        /**
         * The user's blank answers as plain strings, beside blankAnswerMapList. Nothing keeps the
         * two in step.
         */
        private List<String> answerBlankList;


        /**
         * Primitive boolean defaulting to false, set only through its setter.
         */
        private boolean optAnswer;

        private String specialAnswer;

        /**
         * Entries of type BlankAnswerMapBean, which holds answer and status but no user text.
         */
        private List<BlankAnswerMapBean> blankAnswerMapList;

        private String mediaUrl_comment;
        private String mediaType_comment;

        public String getMediaType_comment() {
          return mediaType_comment;
        }

        public void setMediaType_comment(String mediaType_comment) {
          this.mediaType_comment = mediaType_comment;
        }

        public String getMediaUrl_comment() {
          return mediaUrl_comment;
        }

        public void setMediaUrl_comment(String mediaUrl_comment) {
          this.mediaUrl_comment = mediaUrl_comment;
        }

        public String getComment() {
          return comment;
        }

        public void setComment(String comment) {
          this.comment = comment;
        }

        private String comment;

        public boolean isOptAnswer() {
          return optAnswer;
        }

        public void setOptAnswer(boolean optAnswer) {
          this.optAnswer = optAnswer;
        }

        /**
         * A second free-form answer string beside specialAnswer. The two are stored independently.
         */
        private String userSpecialAnswer;

        /**
         * One entry per sub-question answer, in list order. Nothing matches entries to
         * subTrunkList by position or id.
         */
        private List<SubAnswerListBean> subAnswerList;

        public String getUserSpecialAnswer() {
          return userSpecialAnswer;
        }

        public void setUserSpecialAnswer(String userSpecialAnswer) {
          this.userSpecialAnswer = userSpecialAnswer;
        }






        public List<BlankAnswerMapBean> getBlankAnswerMapList() {
          return blankAnswerMapList;
        }

        public void setBlankAnswerMapList(List<BlankAnswerMapBean> blankAnswerMapList) {
          this.blankAnswerMapList = blankAnswerMapList;
        }

        /**
         * A user's answer to one sub-question, with its own type codes, answers, score text, flags
         * and comment.
         */
        public static class SubAnswerListBean implements Serializable{

          private int type;

          private int typeValue;

          private String userSpecialAnswer;

          private List<String> answerOptList;

          private List<String> answerBlankList;

          private String userScore;

          /**
           * optAnswer and sanswer are separate primitive booleans, both false until set.
           */
          private boolean optAnswer;

          private boolean sanswer;

          /**
           * Text comment on this sub-answer only, separate from the parent's comment.
           */
          private String comment;


          public List<String> getAnswerBlankList() {
            return answerBlankList;
          }

          public void setAnswerBlankList(List<String> answerBlankList) {
            this.answerBlankList = answerBlankList;
          }

          public String getUserSpecialAnswer() {
            return userSpecialAnswer;
          }

          public void setUserSpecialAnswer(String userSpecialAnswer) {
            this.userSpecialAnswer = userSpecialAnswer;
          }

          public int getType() {
            return type;
          }

          public void setType(int type) {
            this.type = type;
          }

          public int getTypeValue() {
            return typeValue;
          }

          public void setTypeValue(int typeValue) {
            this.typeValue = typeValue;
          }

          public List<String> getAnswerOptList() {
            return answerOptList;
          }

          public void setAnswerOptList(List<String> answerOptList) {
            this.answerOptList = answerOptList;
          }

          public boolean isOptAnswer() {
            return optAnswer;
          }

          public void setOptAnswer(boolean optAnswer) {
            this.optAnswer = optAnswer;
          }

          public boolean isSanswer() {
            return sanswer;
          }

          public void setSanswer(boolean sanswer) {
            this.sanswer = sanswer;
          }

          public String getUserScore() {
            return userScore;
          }

          public void setUserScore(String userScore) {
            this.userScore = userScore;
          }

          public String getComment() {
            return comment;
          }

          public void setComment(String comment) {
            this.comment = comment;
          }
        }


        public int getType() {
          return type;
        }

        public void setType(int type) {
          this.type = type;
        }

        public int getTypeValue() {
          return typeValue;
        }

        public void setTypeValue(int typeValue) {
          this.typeValue = typeValue;
        }



        public List<String> getAnswerOptList() {
          return answerOptList;
        }

        public void setAnswerOptList(List<String> answerOptList) {
          this.answerOptList = answerOptList;
        }

        public List<String> getAnswerBlankList() {
          return answerBlankList;
        }

        public void setAnswerBlankList(List<String> answerBlankList) {
          this.answerBlankList = answerBlankList;
        }

        /**
         * Returns the stored list itself, null until set.
         */
        public List<SubAnswerListBean> getSubAnswerList() {
          return subAnswerList;
        }

        public void setSubAnswerList(List<SubAnswerListBean> subAnswerList) {
          this.subAnswerList = subAnswerList;
        }

        /**
         * Returns specialAnswer only. userSpecialAnswer has its own getter.
         */
        public String getSpecialAnswer() {
          return specialAnswer;
        }

        public void setSpecialAnswer(String specialAnswer) {
          this.specialAnswer = specialAnswer;
        }

        public String getUserScore() {
          return userScore;
        }

        public void setUserScore(String userScore) {
          this.userScore = userScore;
        }


        /**
         * A blank entry with the expected answer and a status flag. The status defaults to false
         * and is never computed here.
         */
        public static class BlankAnswerMapBean implements Serializable{

          private String answer;
          private boolean status;

          public String getAnswer() {
            return answer;
          }

          public void setAnswer(String answer) {
            this.answer = answer;
          }

          public boolean isStatus() {
            return status;
          }

          public void setStatus(boolean status) {
            this.status = status;
          }
        }
      }

      /**
       * The record-level answer key: type codes, blank and option answers, free-form answer with
       * images, and score text. It is stored apart from the questionAnswer string.
       */
      public static class QuestionAnswerJsonBean implements Serializable{

        private int type;

        private int typeValue;

        private List<String> answerBlankList;

        private List<String> answerOptList;

        /**
         * Free-form answer key text, independent of specialImgList.
         */
        private String specialAnswer;

        private List<String> specialImgList;

        private String userScore;

        public int getType() {
          return type;
        }

        public void setType(int type) {
          this.type = type;
        }

        public int getTypeValue() {
          return typeValue;
        }

        public void setTypeValue(int typeValue) {
          this.typeValue = typeValue;
        }

        public List<String> getAnswerBlankList() {
          return answerBlankList;
        }

        public void setAnswerBlankList(List<String> answerBlankList) {
          this.answerBlankList = answerBlankList;
        }

        public List<String> getAnswerOptList() {
          return answerOptList;
        }

        public void setAnswerOptList(List<String> answerOptList) {
          this.answerOptList = answerOptList;
        }

        public String getSpecialAnswer() {
          return specialAnswer;
        }

        public void setSpecialAnswer(String specialAnswer) {
          this.specialAnswer = specialAnswer;
        }

        public List<String> getSpecialImgList() {
          return specialImgList;
        }

        public void setSpecialImgList(List<String> specialImgList) {
          this.specialImgList = specialImgList;
        }

        public String getUserScore() {
          return userScore;
        }

        public void setUserScore(String userScore) {
          this.userScore = userScore;
        }
      }

      /**
       * The score rule for a record. It holds the type, the score and per-option score as text,
       * option and answer counts as ints, and the same kind flags that TemplateContentBean
       * carries. Nothing links these values to that bean.
       */
      public static class QuestionScoreJsonBean implements Serializable{

        private int type;

        /**
         * Text, so "2.5" keeps its fraction. Callers parse it before doing arithmetic.
         */
        private String score;

        private String optScore;

        /**
         * An int, unlike the String optionNum in TemplateContentBean. A value there of "4" must be
         * parsed before it can be stored here.
         */
        private int optionNum;

        /**
         * Primitive int defaulting to 0. Nothing here counts answers to fill it.
         */
        private int answerNum;

        /**
         * Stored apart from TemplateContentBean.overallScore. Setting either one leaves the other
         * unchanged.
         */
        private boolean overallScore;

        /**
         * Stored apart from the template's haveSubTrunk and from its subTrunkList.
         */
        private boolean haveSubTrunk;

        /**
         * The five kind flags default to false, and more than one may be true, as in
         * TemplateContentBean.
         */
        private boolean blank;

        private boolean single;

        private boolean multi;

        private boolean judge;

        private boolean special;

        public int getType() {
          return type;
        }

        public void setType(int type) {
          this.type = type;
        }

        public String getScore() {
          return score;
        }

        public void setScore(String score) {
          this.score = score;
        }

        public String getOptScore() {
          return optScore;
        }

        public void setOptScore(String optScore) {
          this.optScore = optScore;
        }

        /**
         * Returns the int count, which is 0 when never set.
         */
        public int getOptionNum() {
          return optionNum;
        }

        public void setOptionNum(int optionNum) {
          this.optionNum = optionNum;
        }

        public int getAnswerNum() {
          return answerNum;
        }

        public void setAnswerNum(int answerNum) {
          this.answerNum = answerNum;
        }

        public boolean isOverallScore() {
          return overallScore;
        }

        public void setOverallScore(boolean overallScore) {
          this.overallScore = overallScore;
        }

        public boolean isHaveSubTrunk() {
          return haveSubTrunk;
        }

        public void setHaveSubTrunk(boolean haveSubTrunk) {
          this.haveSubTrunk = haveSubTrunk;
        }

        public boolean isBlank() {
          return blank;
        }

        public void setBlank(boolean blank) {
          this.blank = blank;
        }

        public boolean isSingle() {
          return single;
        }

        public void setSingle(boolean single) {
          this.single = single;
        }

        public boolean isMulti() {
          return multi;
        }

        public void setMulti(boolean multi) {
          this.multi = multi;
        }

        public boolean isJudge() {
          return judge;
        }

        public void setJudge(boolean judge) {
          this.judge = judge;
        }

        /**
         * Returns this bean's own special flag, independent of the int special fields on ListBean
         * and ExamQuestionBean.
         */
        public boolean isSpecial() {
          return special;
        }

        public void setSpecial(boolean special) {
          this.special = special;
        }
      }
    }
  }
}
