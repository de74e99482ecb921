/*
 * Holds a team's finance summary and its page of logs, and works out the balance before the last
 * log.
 */
package com.evrira.models;

import com.evrira.helpers.ApplicationHelper;

import java.util.List;

public class Finances {

    public int team_id;
    public List<FinanceLog> finance_logs;
    public int current_balance;
    public int total_salary;
    public Boolean has_more_logs;

    public String previousBalance() {
        // The list must hold at least one log; an empty list throws here.
        FinanceLog lastLog = finance_logs.get(finance_logs.size()-1);
        int value;
        // Type 1 subtracts the amount and any other type adds it: balance 5000 with amount 300
        // gives 4700 for type 1 and 5300 otherwise.
        if(lastLog.type == 1) {
            value = lastLog.current_balance - lastLog.amount;
        } else {
            value = lastLog.current_balance + lastLog.amount;
        }
        return ApplicationHelper.formatNumber(value);
    }

}
