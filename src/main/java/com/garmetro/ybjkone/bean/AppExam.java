package com.garmetro.ybjkone.bean;

import android.text.TextUtils;

import com.garmetro.mylibrary.utils.StripTags;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.db.SQLiteManager;
import com.garmetro.ybjkone.greendao.BaseExam;
import com.garmetro.ybjkone.greendao.MainExam;
import com.garmetro.ybjkone.type.AnswerStatus;

import java.io.Serializable;

/**
 * Question built from stored rows. Option text is split out of the question string, and media
 * names are mapped to an image or a video file.
 */
public class AppExam extends AppBaseExam implements Serializable {
    private String optionA = "";
    private String optionB = "";
    private String optionC = "";
    private String optionD = "";
    private String optionE = "";
    private String optionF = "";

    //用户答案
    private String answer2User;

    //图片
    private String imageFile;

    //视频
    private String videoFile;

    //车型
    private String carType;

    private boolean wrong;
    private String wrong__resolvedKey;

    public AppExam() {

    }

    /**
     * Fields are assigned before init because setQuestion needs type. Subject and car come from
     * the current global selection, not from the rows.
     */
    public AppExam(MainExam mainExam,BaseExam baseExam){
        baseID = baseExam.getBaseID();
        question = baseExam.getTm();
        image = baseExam.getTp();
        answer = baseExam.getDa();
        type = baseExam.getTx();
        easyRank = baseExam.getEasyRank();
        specialID = baseExam.getSpecialID();
        analysis = baseExam.getFx();
        clearPicture = baseExam.getTpb();
        subjectType = Variable.SUBJECT_TYPE.name;
        carType = Variable.CAR_TYPE.name;
        sortID = mainExam.getSortID();
        status = AnswerStatus.NONE;
        init();
    }

    /**
     * question is null here, so init keeps it null and fills no options. type must parse to a
     * non-zero number or init throws.
     */
    public AppExam(String baseID, String type, String sortID, String answer) {
        this.baseID = baseID;
        this.type = Integer.valueOf(type);
        this.answer = answer;
        this.sortID = Integer.valueOf(sortID);
        init();
    }

    public AppExam(String baseID, String question, String image, String answer, int type, int easyRank, String specialID, String analysis, String clearPicture, String subjectType, int sortID, AnswerStatus status, String carType) {
        this.baseID = baseID;
        this.question = question;
        this.image = image;
        this.answer = answer;
        this.type = type;
        this.easyRank = easyRank;
        this.specialID = specialID;
        this.analysis = analysis;
        this.clearPicture = clearPicture;
        this.subjectType = subjectType;
        this.sortID = sortID;
        this.status = status;
        this.carType = carType;
        init();
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public String getOptionF() {
        return optionF;
    }

    public String getAnswer2User() {
        return answer2User;
    }

    public void setAnswer2User(String answer2User) {
        this.answer2User = answer2User;
    }

    public String getImageFile() {
        return imageFile;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * Runs the overridden setters on the raw values so options, cleaned analysis and media file
     * names are derived. Must run after type is set.
     */
    private void init() {
        setQuestion(question);
        setAnalysis(analysis);
        setImage(image);
    }

    @Override
    public void setQuestion(String question) {
        // type 0 is rejected. A null type throws NullPointerException on unboxing.
        if (type == 0) {
            throw new IllegalStateException("type不能为0,先设置题型type内容");
        }
        // Type 1 questions keep the whole text and leave every option empty.
        if (type == 1 || question == null) {
            this.question = question;
        } else {
            //去掉选项前缀后按换行拆分出题干与各选项
            question = question
                    .replace("<br/>A、", "<br/>")
                    .replace("<br/>B、", "<br/>")
                    .replace("<br/>C、", "<br/>")
                    .replace("<br/>D、", "<br/>")
                    .replace("<br/>E、", "<br/>")
                    .replace("<br/>F、", "<br/>");

            // "Q<br/>A、yes<br/>B、no" gives question "Q", optionA "yes" and optionB "no". Pieces
            // past the sixth option are dropped. Options with no piece keep their earlier value,
            // which is "" on a new object.
            String[] arrays = question.split("<br/>");

            this.question = arrays[0];
            if (arrays.length > 1) {
                this.optionA = arrays[1];
            }
            if (arrays.length > 2) {
                this.optionB = arrays[2];
            }
            if (arrays.length > 3) {
                this.optionC = arrays[3];
            }
            if (arrays.length > 4) {
                this.optionD = arrays[4];
            }
            if (arrays.length > 5) {
                this.optionE = arrays[5];
            }
            if (arrays.length > 6) {
                this.optionF = arrays[6];
            }
        }
    }

    public void setOptionE(String optionE) {
        this.optionE = optionE;
    }

    public void setOptionF(String optionF) {
        this.optionF = optionF;
    }

    @Override
    public void setImage(String image) {
        super.setImage(image);
        if (!TextUtils.isEmpty(image)) {
            // Only the derived file names are renamed, and the raw name stays in image. Each
            // replace acts anywhere in the name, so "t_tp12.jpg" becomes "p12.jpg".
            image = image.replace("aq_", "").replace("t_", "").replace("tp", "p");
            // Names ending in .mp4 go to videoFile and all others to imageFile. A null or empty
            // name sets neither and keeps earlier values.
            if (image.endsWith(".mp4")) {
                videoFile = image;
            } else {
                imageFile = image;
            }
        }
    }

    @Override
    public void setAnalysis(String analysis) {
        // With HTML off, line breaks become newlines, tags are stripped, and empty input stores
        // "". With HTML on, literal "\n" sequences become <br/>, and empty input leaves the field
        // unchanged.
        if (!Variable.HTML_SWITCH) {
            if(!TextUtils.isEmpty(analysis)) {
                analysis = analysis.replace("<br/>", "\n").replace("\\n", "\n");
                StripTags strip = new StripTags();
                this.analysis = strip.parse(analysis);
            }else{
                this.analysis = "";
            }
        } else {
            if(!TextUtils.isEmpty(analysis)){
                this.analysis = analysis.replace("\\n", "<br/>");
            }
        }
    }

    /**
     * Caches the database answer per baseID. The lookup runs outside the lock, and only the write
     * of the result is synchronized.
     */
    public boolean isWrong() {
        String _key = baseID;
        if (wrong__resolvedKey == null || wrong__resolvedKey != _key) {
            boolean localWrong = SQLiteManager.instance().isWrong(this);
            synchronized (this) {
                wrong = localWrong;
                wrong__resolvedKey = _key;
            }
        }
        return wrong;
    }

    /**
     * Updates only the cached flag for the current baseID. The database is not written.
     */
    public void setWrong(boolean isWrong) {
        synchronized (this) {
            this.wrong = isWrong;
            this.wrong__resolvedKey = baseID;
        }
    }
}
