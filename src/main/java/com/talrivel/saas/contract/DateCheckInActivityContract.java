/*
 * Contract of the daily check-in screen (DateCheckInActivity): the presenter loads the month's
 * signed days, the total, today's state and signs the user in; the view gets each answer and runs
 * the next step of its load chain.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.DataCheckSignInEntity;
import com.talrivel.saas.entity.DateCheckIChectEntity;
import com.talrivel.saas.entity.DateCheckSaveSingInEntity;
import com.talrivel.saas.entity.DateCheckTotalEntity;

public interface DateCheckInActivityContract {
    interface View extends BaseViewI<DataCheckSignInEntity> {
        /** Today's sign-in was saved: score and running day count. */
        void signIn(DateCheckSaveSingInEntity entity);

        void getSignInSuccess(DataCheckSignInEntity entity);

        void getAccumulativeSuccess(DateCheckTotalEntity entity);

        /** Success in the entity means today is already signed. */
        void getDataRecordSuccess(DateCheckIChectEntity entity);
    }

    interface Presenter {
        void getDataSignIn(String year, String month);

        void getDataAccumulative();

        void getDataRecord();

        /** Sign-in from the button: a refusal (already signed) is shown. */
        void checkIn();

        /** Sign-in made on opening the screen when today is not signed yet: a refusal is only logged. */
        void autoCheckIn();
    }
}
