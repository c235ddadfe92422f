/*
 * Checks the question bank once the app's launch path has prepared it. For every vehicle type, and
 * for subjects one and four, the random mock paper from SQLiteManager must not be empty. Each
 * question on that paper must be found again by its base id under the same vehicle and subject,
 * and it must carry the same sort id.
 */
package com.garmetro.ybjkone.db;

import com.garmetro.ybjkone.AppFlow;
import com.garmetro.ybjkone.bean.AppBase;
import com.garmetro.ybjkone.greendao.MainExam;
import com.garmetro.ybjkone.type.CarType;
import com.garmetro.ybjkone.type.SubjectType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * The shipped bank as the launcher's copy leaves it: a mock paper for each vehicle and subject
 * holds only that vehicle's questions of that subject, in their own chapters.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    @Test
    public void mockPaperHoldsOnlyTheChosenVehicleAndSubject() {
        // The launch runs first so that the app sets up its database, and SQLiteManager.instance()
        // is only asked for after that.
        AppFlow.launch();
        SQLiteManager manager = SQLiteManager.instance();
        for (CarType car : CarType.values()) {
            for (SubjectType subject : new SubjectType[]{SubjectType.ONE, SubjectType.FOUR}) {
                List<AppBase> paper = manager.getRandomQuestionForTestSQL(car, subject);
                // The message names the vehicle and subject, so a failure shows which pair drew an
                // empty paper.
                assertFalse(car.name + " " + subject.name, paper.isEmpty());
                for (AppBase question : paper) {
                    MainExam row = manager.queryQuestionByBaseId(car, subject, question.getBaseID());
                    // A null row means the paper drew a question that the lookup for this vehicle
                    // and subject does not hold.
                    assertNotNull(car.name + " " + subject.name + " " + question.getBaseID(), row);
                    assertEquals((int) row.getSortID(), question.getSortID());
                    if (car == CarType.MOTOR && subject == SubjectType.ONE) {
                        // For motorcycles in subject one, every question on the paper must carry
                        // sort id 1507.
                        assertEquals(1507, question.getSortID());
                    }
                }
            }
        }
    }
}
