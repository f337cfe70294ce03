package com.welsavel.ahuijia.service.model;

import com.welsavel.ahuijia.Base.AHJApplication;

import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;

public class ToDoDao {

    // 保存
    public static void save(AddToDoModel todo)
            throws Exception {
        AHJApplication.db.save(todo);
    }

    //查询程序中所有的待办事项
    public static List<AddToDoModel> findAll() throws Exception {
        return AHJApplication.db.findAll(AddToDoModel.class);
    }

    // delete by id
    public static void delete(String todoId) throws Exception {
        AHJApplication.db.delete(AddToDoModel.class, WhereBuilder.b("todoId", "=",todoId));
    }


    public static List<AddToDoModel> find(String todoId) throws Exception {
        return AHJApplication.db.selector(AddToDoModel.class)
                .where("todoId", "=", todoId).findAll();
    }
}
