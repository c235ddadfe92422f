-- Empty user tables shipped as res/raw/ybjk_user.
-- Rebuild: rm -f ../res/raw/ybjk_user && sqlite3 ../res/raw/ybjk_user < ybjk_user.sql
-- Tables as WrongCollectionDao, ExaminationDao, ExerciseDao and AppKvDao create them.
PRAGMA user_version = 1;
CREATE TABLE "app_exam_ctj" ("id" INTEGER PRIMARY KEY,"SQH" INTEGER,"DriveType" TEXT,"TikuID" TEXT,"SortID" INTEGER,"BaseID" TEXT,"DT" INTEGER,"ErrCount" INTEGER,"RightCount" INTEGER,"Status" INTEGER);
CREATE TABLE "app_exam_ks" ("id" INTEGER PRIMARY KEY,"SQH" INTEGER,"DriveType" TEXT,"TikuID" TEXT,"ExamPoint" INTEGER,"ExamID" TEXT,"SortID" TEXT,"ExamDa" TEXT,"UserDa" TEXT,"BeginDT" INTEGER,"EndDT" INTEGER);
CREATE TABLE "app_exam_lx" ("id" INTEGER PRIMARY KEY,"SQH" INTEGER,"DriveType" TEXT,"TikuID" TEXT,"SortID" INTEGER,"BaseID" TEXT,"BaseDa" TEXT,"UserDa" TEXT);
CREATE TABLE "app_kv" ("id" INTEGER PRIMARY KEY,"app_key" TEXT,"app_val" TEXT,"app_exp" INTEGER,"app_cdt" INTEGER,"app_udt" INTEGER);
