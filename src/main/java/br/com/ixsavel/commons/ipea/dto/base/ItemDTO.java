/*
 * Plain id-and-description value; Lombok generates accessors, equality, hashCode and constructors.
 */
package br.com.ixsavel.commons.ipea.dto.base;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ItemDTO {
  private Long id;
  private String descricao;
}
