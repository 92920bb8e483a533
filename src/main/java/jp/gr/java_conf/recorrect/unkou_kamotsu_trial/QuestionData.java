/*
 * Holds a list of tab-separated question lines and steps through them one at a time. The lines
 * come either from a text asset chosen by genre or from the "data" column of a database cursor.
 * setQuestion reads the line at questionNum, splits it into fields, optionally picks the matching
 * judge text, and advances the counter. The getters then expose the current line and its fields.
 * Callers can move the counter with setQuestionNum or backQuestionNum before the next setQuestion.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import android.content.res.AssetManager;
import android.database.Cursor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;

public class QuestionData implements Serializable{

    private String genre;
    public static final String KAMOTSU = "貨物運送事業法";
    public static final String SHARYOU = "道路運送車両法";
    public static final String DOUKOU = "道路交通法";
    public static final String ROUKI = "労働基準法";
    public static final String JITSUMU = "実務";
    /**
     * Index of the next line setQuestion will read; after a successful call it equals the 1-based
     * position of the line just read.
     */
    private int questionNum;
    private String questionLine;
    /**
     * Tab-split fields of the current line; replaced by a new list on every setQuestion call.
     */
    private ArrayList<String> question = new ArrayList<String>();
    private final ArrayList<String> questionText;
    private String judge;
    /**
     * Filled only by the cursor constructor for the "テスト" genre, with one entry per questionText
     * entry, so indexes line up.
     */
    private final ArrayList<String> judgeText;
    private static final long serialVersionUID = 2679338024151945026L;

    public QuestionData(AssetManager assetManager, String genre, int foot, int num) throws IOException{//assetから問題文を読み込み
        questionText = new ArrayList<String>();
        judgeText = new ArrayList<String>();
        this.genre = genre;
        // With no asset manager both lists stay empty, so the first setQuestion call reports the
        // end at once.
        if(assetManager == null)
            return;
        int i = 0;
        // A genre that matches none of the cases below keeps this default file.
        String genre_allote = "kamotsu.txt";
        switch (genre){
            case KAMOTSU:
                genre_allote = "kamotsu.txt";
                break;
            case SHARYOU:
                genre_allote = "sharyou.txt";
                break;
            case DOUKOU:
                genre_allote = "doukou.txt";
                break;
            case ROUKI:
                genre_allote = "rouki.txt";
                break;
            case JITSUMU:
                genre_allote = "jitsumu.txt";
                break;
        }
        InputStream is = assetManager.open(genre_allote);
        BufferedReader buf = null;

        try {
            buf = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            while (true) {
                String line = buf.readLine();
                if (line == null)
                    break;
                // A num of 0 keeps every line; otherwise only 1-based lines foot through
                // foot+num-1 are kept, e.g. foot 3 and num 2 keep zero-based indexes 2 and 3.
                if (num == 0) {
                    questionText.add(line);
                }else{
                    if (foot - 1 <= i && i < foot + num - 1)
                        questionText.add(line);
                }
                i++;
            }
        }finally {
            if(buf != null) {
                buf.close();
            }
        }
    }

    public QuestionData(Cursor c, String progGenre){
        genre = progGenre;
        questionText = new ArrayList<String>();
        judgeText = new ArrayList<String>();
        // The cursor position is saved here and restored after the loop, so the caller's cursor is
        // left where it was.
        int defaultCursor = c.getPosition();
        for(c.moveToFirst(); ; ){
            questionText.add(c.getString(c.getColumnIndexOrThrow("data")));
            if(progGenre.equals("テスト")){
                judgeText.add(c.getString(c.getColumnIndexOrThrow("judge")));
            }
            if(!c.moveToNext())
                break;
        }
        c.moveToPosition(defaultCursor);
    }

    public boolean setQuestion() {
        questionLine = null;
        question = new ArrayList<String>();

        // Returns true when every line has already been read and false when a line was loaded;
        // callers treat true as the end of the set.
        if (questionNum < questionText.size()) {
            questionLine = questionText.get(questionNum);  // 問題文一行の読み取り
            if(judgeText.size() != 0)   // テスト時に問題文になんと答えたか
                judge = judgeText.get(questionNum);
            for (int i = 0; i < questionLine.split("\t").length; i++) {  // 問題文を分析・代入
                question.add(questionLine.split("\t")[i]);
            }
            questionNum++;
            return false;
        } else {
            return true;
        }
    }

    public int getQuestionCount(){
        return questionText.size();
    }

    /**
     * Subtracts two because questionNum already points past the shown line: showing index 2 leaves
     * it at 3, and after this call the next setQuestion reloads index 1.
     */
    public void backQuestionNum(){
        questionNum -= 2;
    }

    public String getGenre() {
        return genre;
    }

    public String getJudge() {
        return judge;
    }

    public ArrayList<String> getQuestion() {
        return question;
    }

    public String getQuestionLine() {
        return questionLine;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }
}
